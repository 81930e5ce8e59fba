/*
 * Plain data holder for a conference record; every field is a public string.
 */
package cn.velnelix.conference.entity;

public class Conference {

    public String id;
    public String meet_name;
    public String meet_time;
    public String participant;
    public String operator;
    public String create_time;
}
