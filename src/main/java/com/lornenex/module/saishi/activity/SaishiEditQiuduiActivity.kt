/*
 * Shows an editable form for a competition team's two leaders and logo, while the presenter does
 * the network work. The presenter loads the record and calls setPage, which fills the form and
 * then attaches the save handler. A picked image is uploaded and its URL is stored in the
 * presenter's mInfo for save to send.
 */
package com.lornenex.module.saishi.activity

import android.net.Uri
import com.lornenex.common.BaseDataBindActivitySelectImg
import com.lornenex.module.coach.dialog.showMessageDialog
import com.lornenex.module.coach.presenter.CoachPresenter
import com.lornenex.module.saishi.bean.SaishiQiuduiInfoBean
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.databinding.AcSaishiEditTeamBinding
import java.io.File

class SaishiEditQiuduiActivity :
    BaseDataBindActivitySelectImg<AcSaishiEditTeamBinding, SaishiEditQiuduiActivityView, SaishiEditQiuduiActivityPresenter>(),
    SaishiEditQiuduiActivityView {

    override fun createPresenter() {
       presenter = SaishiEditQiuduiActivityPresenter()
    }

    override fun getLayoutResId() = R.layout.ac_saishi_edit_team

    override fun initViews() {

        // Both presenter requests send team_id, so it comes from the "id" extra here, or is empty
        // when that extra is absent.
        presenter.team_id = intent.getStringExtra("id").orEmpty()

        binding.teamLogo.setOnClickListener {
            setAspectWH_and_outWH(1, 1, 1, 0, 0)
            showFromWhere(1)
        }
    }

    override fun onGetToImage(id: Int, imageFile: File?, fileUri: Uri?) {
        val imageFile = imageFile?: return

        // The returned logo goes into the presenter's record and the binding refreshes; if no
        // record has loaded, mInfo is null and the logo is not kept.
        CoachPresenter().uploadPic3(imageFile, "team_logo"){
            presenter.mInfo?.team_logo = it
            binding.scoreList = presenter.mInfo
        }
    }

    override fun saveSuc(msg: String) {
        showMessageDialog(supportFragmentManager, msg){
            finish()
        }
    }

    override fun setPage(it: SaishiQiuduiInfoBean) {
        title = it.title.orEmpty()
        it.baoming_data?.let { baomingData ->
            binding.scoreList = baomingData

            binding.editTeamName.setText(baomingData.leader1_realname)
            binding.editScoreOne.setText(baomingData.leader2_realname)
            binding.editTeamCoach.setText(baomingData.leader1_mobile)
            binding.editScoreTwo.setText(baomingData.leader2_mobile)
        }



        binding.saveButton.setOnClickListener {
            // editTeamName, editTeamCoach, editScoreOne and editScoreTwo hold leader1 name,
            // leader1 mobile, leader2 name and leader2 mobile, matching save's parameter order.
            presenter.save(
                binding.editTeamName.text.toString(),
                binding.editTeamCoach.text.toString(),
                binding.editScoreOne.text.toString(),
                binding.editScoreTwo.text.toString()
            )
        }

    }
}
