/*
 * Serializable user record whose equality depends only on id, so two instances with the same id
 * are equal whatever their other fields hold.
 */
package cn.velnelix.conference.entity;

import androidx.annotation.Nullable;

import java.io.Serializable;

public class UserInfo implements Serializable {

    public String id;
    public String name;
    public String account;
    public String status;
    public String token;
    public String remark;
    public String create_time;

    @Override
    public boolean equals(@Nullable Object obj) {
        if(obj instanceof UserInfo){
            // The receiver's id must be non-null, or this comparison throws NullPointerException.
            return this.id.equals(((UserInfo) obj).id);
        }
        return false;
    }
}
