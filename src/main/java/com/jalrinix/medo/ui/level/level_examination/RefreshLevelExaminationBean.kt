package com.jalrinix.medo.ui.level.level_examination

import com.lornenex.baselib.beans.BaseBean

/**
 * 用来通知刷新数据。
 *
 */
class RefreshLevelExaminationBean: BaseBean() {
}
