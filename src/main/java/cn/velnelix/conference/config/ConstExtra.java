/*
 * Two shared string key constants, named for one data item and a list.
 */
package cn.velnelix.conference.config;

public interface ConstExtra {

    String EXTRA_DATA = "extra_data";

    String EXTRA_LIST = "extra_datas";

}
