/*
 * Top-level holder for a coach space response: the profile info, a list of sections and share
 * data. Each CoachSpaceListItemBean section carries its own title and rows.
 */
package com.lornenex.sporteducation.coach_space.javabeans;

import com.lornenex.baselib.beans.BaseBean;
import com.lornenex.baselib.beans.ShareBean;

import java.util.List;

public class CoachSpaceBean extends BaseBean {
    private CoachSpaceInfoBean info;
    /**
     * Null until set; the setter stores and the getter returns the same list reference without
     * copying.
     */
    private List<CoachSpaceListItemBean> list_data;
    private ShareBean share_data;

    public CoachSpaceInfoBean getInfo() {
        return info;
    }

    public List<CoachSpaceListItemBean> getList_data() {
        return list_data;
    }

    public ShareBean getShare_data() {
        return share_data;
    }

    public void setInfo(CoachSpaceInfoBean info) {
        this.info = info;
    }

    public void setList_data(List<CoachSpaceListItemBean> list_data) {
        this.list_data = list_data;
    }

    public void setShare_data(ShareBean share_data) {
        this.share_data = share_data;
    }

    @Override
    public String toString() {
        return "CoachSpaceBean{" +
                "info=" + info +
                ", list_data=" + list_data +
                ", share_data=" + share_data +
                '}';
    }
}
