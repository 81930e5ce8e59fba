/*
 * Integer request codes; the combined code 0x6 is the bitwise OR of 0x2 and 0x4.
 */
package cn.velnelix.conference.config;

public interface ConstReq {

    int REQ_RECORDER_PERMISSION = 0x2;

    int REQ_STORAGE_PERMISSION = 0x4;

    int REQ_RECORDER$STORAGE_PERMISSION = 0x6;

    int CONTACTOR_REQ = 10001;

}
