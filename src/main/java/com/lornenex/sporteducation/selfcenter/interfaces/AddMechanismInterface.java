/*
 * Callback a list row invokes to report which mechanism entry and which row position were picked.
 */
package com.lornenex.sporteducation.selfcenter.interfaces;

import com.lornenex.sporteducation.selfcenter.jsonbeans.SetUpMechanismBean;

public interface AddMechanismInterface {
    void onMechanismSelected(SetUpMechanismBean.Data.JigouData mechanism,int position);
}
