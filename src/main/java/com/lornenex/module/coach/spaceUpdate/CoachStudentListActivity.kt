/*
 * Shows a four-column grid of the presenter's students, with an edit mode driven by the
 * presenter's boolean LiveData `loading`. When the viewer's uid matches the `touid` extra, edit
 * and invite icons appear. Switching `loading` redraws every cell so the selection markers show or
 * hide, and it reveals the delete/cancel bar. Tapping a cell either flips its selection (owner in
 * edit mode) or opens the cell's action link. Deleting counts the selected items, asks for
 * confirmation and then hands off to the presenter, while refreshList redraws the grid and puts a
 * placeholder in topView when there are no students.
 */
package com.lornenex.module.coach.spaceUpdate

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.common.BaseDataBindActivity
import com.lornenex.common.adapter.SimpDataBindingAdapter
import com.lornenex.common.gone
import com.lornenex.common.load
import com.lornenex.common.newMsgDialog
import com.lornenex.common.setLin
import com.lornenex.common.show
import com.lornenex.module.coach.dialog.showMessageDialog
import com.lornenex.module.coach.model.MessageData
import com.lornenex.module.coach.presenter.CoachPresenter
import com.lornenex.module.coach.ui.activity.dpToPx
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.databinding.AcCoachStudentListBinding
import com.lornenex.sporteducation.databinding.LayoutNullDataViewBinding
import com.lornenex.sporteducation.databinding.LyCoachStudentPhotoBinding
import com.lornenex.sporteducation.focuslink.actionLink
import com.lornenex.sporteducation.runIfLoggedIn

class CoachStudentListActivity :
    BaseDataBindActivity<AcCoachStudentListBinding, CoachStudentListActivityView, CoachStudentListActivityPresenter>(),
    CoachStudentListActivityView {
    override fun createPresenter() {
        presenter = CoachStudentListActivityPresenter()
    }

    override fun getLayoutResId(): Int = R.layout.ac_coach_student_list

    private val adapter =
        SimpDataBindingAdapter<MessageData, LyCoachStudentPhotoBinding>(R.layout.ly_coach_student_photo,
            initBind = { itemViewBinding, sublist, position, adapter ->
                itemViewBinding.imgSelect.isSelected = sublist.isSelect
                itemViewBinding.imgTouxaing.load(sublist.touxiang)
                itemViewBinding.tvName.text = sublist.realname
                if (presenter.loading.value!!) {
                    itemViewBinding.imgSelect.show()
                } else {
                    itemViewBinding.imgSelect.gone()
                }
            }).setClickLin { it, sublist, position, adpter ->
            // In edit mode the owner toggles the selection; otherwise the item's link is opened
            val p = SPUtils.isUid(presenter.toUid)
            if (p) {
                if (presenter.loading.value!!) {
                    sublist.isSelect = !sublist.isSelect
                    // Rebinds only this cell so imgSelect.isSelected picks up the flipped flag.
                    adpter.notifyItemChanged(position)
                }
            }
            // This check is separate from the owner check, so outside edit mode any viewer opens
            // the link.
            if (!presenter.loading.value!!) {
                this.actionLink(sublist.action, sublist.action_id, sublist.action_text)
            }
        }


    override fun initViews() {
        presenter.toUid = intent.getStringExtra("touid") ?: ""
        presenter.name = intent.getStringExtra("name") ?: ""
        binding.allList.recyclerView.layoutManager = GridLayoutManager(this, 4)
        binding.allList.recyclerView.adapter = adapter
        adapter.setNewData(presenter.students)
        binding.allList.sl.setLin(presenter.reLoadList, presenter.nextList)
        binding.deleteText.setOnClickListener {
            deleteSelected(it)

        }

        // Every switch rebinds all cells, because each bind decides marker visibility from
        // loading.
        presenter.loading.observe(this) { it ->
            adapter.notifyDataSetChanged()
            if (it) {
                binding.lyEdit.show()
            } else {
                binding.lyEdit.gone()
            }
        }
        binding.imgEdit.setOnClickListener {
            editActionLeft(it)
        }
        binding.imgMsg.setOnClickListener {
            openInvite(it)
        }
        binding.tvGentalian.setOnClickListener {
            onAddCoachClick(it)
        }
        // Non-owners get the add-coach button instead of the edit and invite icons.
        if (!SPUtils.isUid(presenter.toUid)) {
            binding.imgEdit.gone()
            binding.imgMsg.gone()
            binding.tvGentalian.show()
        } else {
            binding.tvGentalian.gone()
        }
        // Role "1" overrides the branch above: all three controls are hidden and tvGentalian is
        // rebound to follow. Its later visibility is left to updateFollowButton.
        if (presenter.role=="1"){
            // 关注
            binding.tvGentalian.text="关注"
            binding.imgEdit.gone()
            binding.imgMsg.gone()
            binding.tvGentalian.gone()
            binding.tvGentalian.setOnClickListener {
                onFollowClick(it)
            }

        }

        binding.cancelText.setOnClickListener {
            exitEditMode(it)
        }
    }

    fun showEmptyView() {
        updateFollowButton()
        // Clearing first keeps repeated calls from stacking placeholders.
        binding.topView.removeAllViews()
        val layoutNullDataViewBinding =
            LayoutNullDataViewBinding.inflate(layoutInflater, binding.topView, false)
        layoutNullDataViewBinding.root.setPadding(0, dpToPx(this, 50), 0, 0)
        binding.topView.addView(layoutNullDataViewBinding.root)
    }

    override fun refreshList() {
        updateFollowButton()
        adapter.notifyDataSetChanged()
        val messageList = presenter.students
        // A null or empty list shows the placeholder, and any other list removes it.
        if (messageList == null || messageList.isEmpty()) {
            showEmptyView()
        } else {
            binding.topView.removeAllViews()
        }
    }

    override fun showMessageCount(it: String) {
        binding.tvMessageCount.text = it
        // Only the exact string "0" hides the badge, and any other text, including an empty one,
        // shows it.
        if (it == "0") {
            binding.tvMessageCount.gone()
        } else {
            binding.tvMessageCount.show()
        }
    }

    private fun exitEditMode(it: View) {
        // postValue delivers false to the observer later on the main thread, which hides lyEdit
        // and the markers.
        presenter.loading.postValue(false)
    }

    private fun deleteSelected(it: View) {
        val selectedMessages = ArrayList<MessageData>()
        presenter.students.forEach {
            if (it.isSelect) {
                selectedMessages.add(it)
            }
        }
        val count = selectedMessages.size
        // With nothing selected no dialog opens. With 3 selected, the prompt shows 3 and
        // confirming calls presenter.deleteSelected.
        if (count == 0) return
        newMsgDialog("确定删除这${count}位学员吗?") {
            presenter.deleteSelected()
        }
    }


    private fun editActionLeft(it: View) {
        // Flips edit mode: false becomes true, which shows the bar and the markers.
        presenter.loading.postValue(!presenter.loading.value!!)
    }

    public override fun showDialog2(it: String) {
        showMessageDialog(this.supportFragmentManager, it)
    }


    private fun openInvite(it: View) {
        val intent = Intent(this, CoachStudentYaoqingActivity::class.java)
        intent.putExtra("touid", this.intent.getStringExtra("touid"))
        // Passes on the same touid extra that this screen received.
        startActivityForResult(intent, 1000)

    }

    private fun onAddCoachClick(views: View) {
        // The login gate comes first, then a confirmation naming the coach. The reply string from
        // addUserCoachAction is shown in a dialog.
        runIfLoggedIn(this) {
            newMsgDialog("是否添加${presenter.name}为你的教练？") {
                CoachPresenter().addUserCoachAction(
                    presenter.toUid,
                    this
                ) { it ->
                    showMessageDialog(this.supportFragmentManager, it)
                }
            }
        }
    }
    private fun onFollowClick(views: View) {
        followCoach()
    }

    fun followCoach() {
        presenter.coachGzAction {
            // Only "Y" counts as success; then the button state is updated and the list is
            // reloaded.
            if (it=="Y"){
                showMessageDialog(
                    this.supportFragmentManager,
                    "关注成功"
                )
                updateFollowButton()
                presenter.reLoadList.invoke()
            }
        }
    }

    fun updateFollowButton() {
        // Hides the button only when already followed with role "1". Shows it only when not
        // followed, role is "1" and the viewer is not the owner. Other cases leave visibility
        // unchanged.
        if (presenter.guanzhuStatus == "Y" && presenter.role=="1") {
            binding.tvGentalian.gone()
        } else if (presenter.guanzhuStatus == "N" && presenter.role=="1" && !SPUtils.isUid(presenter.toUid)) {
            binding.tvGentalian.show()
        }
    }

}
