/*
 * Contract for the conference list screen: IBaseView's load callbacks for a list of Conference,
 * plus the success or failure of creating a conference by name.
 */
package cn.velnelix.conference.activity.conference;

import cn.velnelix.conference.IBaseView;
import cn.velnelix.conference.entity.Conference;

import java.util.List;

public interface IConferenceView extends IBaseView<List<Conference>>{
    void onCreateConferenceFailed();

    void onCreateConferenceSuccessed(String meetName);
}
