/*
 * Binds a list of ListData form rows into a RecyclerView, choosing one of six registered layouts
 * by item type: single-line inputs (2), long inputs (5), a selector field (1), two-image rows (3
 * and 4) and a single scan image (6). Text rows copy their text back into item.value_name through
 * a TextWatcher kept in the view's tag, and each bind removes the previous watcher first because
 * views are recycled. Image rows show a local file, else a remote URL, else a placeholder. When a
 * URL is known but no file, they download it on an IO thread and record a cache copy in filePic or
 * filePic_2 on the main thread. After every branch, the row is collapsed to zero size when
 * name_cn_show is false.
 */
package com.lornenex.module.athlete_walk.adapter

import android.annotation.SuppressLint
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import com.lornenex.baselib.utils.LogUtils
import com.lornenex.common.utils.EditTextUtil
import com.lornenex.common.utils.PicUtils
import com.lornenex.module.athlete_walk.model.ListData
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.utils.GlideUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.concurrent.ExecutionException

/**
 * Each ListData supplies the item type that BaseMultiItemQuickAdapter uses to pick a layout from
 * those registered in init, and convert handles only those six type values.
 */
class AthleteWalkInfoInputAdapter(data: List<ListData>?) : BaseMultiItemQuickAdapter<ListData, BaseViewHolder>(data) {

    /**
     * Maps each type value to its layout, and each branch of convert reads view ids that exist
     * only in the matching layout, so a type and its layout must change together.
     */
    init {
        addItemType(2, R.layout.item_athlete_walk_info_input)
        addItemType(1, R.layout.item_athlete_walk_info_input_selected)
        addItemType(3, R.layout.item_athlete_walk_info_img)
        addItemType(4, R.layout.item_athlete_walk_info_img_one)
        addItemType(5, R.layout.item_athlete_walk_info_input_long)
        addItemType(6, R.layout.item_athlete_walk_info_img_scan)
    }


    /**
     * The local file takes priority over the URL. Once a download has stored filePic, later binds
     * show that copy even while the URL is still set. With no file and an empty or null URL,
     * defImg is set directly without Glide.
     */
    private fun setImageView(file: File?, url: String?, defImg: Int, view: ImageView?) {
        if (file == null && TextUtils.isEmpty(url)) {
            view?.setImageResource(defImg)
        } else if (file == null && !TextUtils.isEmpty(url)) {
            GlideUtils.loadImage(mContext, url, view)
        } else if (file != null) {
            GlideUtils.loadFile(mContext, file, view)
        }
    }

    /**
     * Called on every bind of a possibly recycled view, so each branch resets focus, listeners,
     * hints and visibility instead of relying on layout defaults.
     */
    @SuppressLint("CheckResult")
    override fun convert(helper: BaseViewHolder, item: ListData?) {
        when (helper.itemViewType) {
            2 -> {
                helper.setText(R.id.tvInputKey, item?.name_cn ?: "")
                val etInputValue = helper.getView<EditText>(R.id.etInputValue)
                // The field is made unfocusable in both branches, so it never opens the keyboard
                // directly. When is_allow_edit is exactly "Y", a click hands the view to
                // EditTextUtil.searchPoint instead.
                etInputValue.isCursorVisible = false
                etInputValue.isFocusable = false
                etInputValue.isFocusableInTouchMode = false
                // Clearing the click listener first means a view recycled from an editable row
                // loses its handler when this row is read-only.
                etInputValue.setOnClickListener(null)
                if (TextUtils.equals(item?.is_allow_edit, "Y")) {
                    etInputValue.setOnClickListener {
                        etInputValue.let { it1 -> EditTextUtil.searchPoint(mContext, it1) }
                    }
                } else {
                    etInputValue.isCursorVisible = false
                    etInputValue.isFocusable = false
                    etInputValue.isFocusableInTouchMode = false
                    etInputValue.setOnClickListener(null)
                }
                etInputValue.hint = "请输入"
                // The tag holds the watcher from this view's previous bind. Without removing it, a
                // recycled view would keep writing into the old row's item and watchers would pile
                // up.
                if (etInputValue.tag is TextWatcher) {
                    etInputValue.removeTextChangedListener(etInputValue.tag as TextWatcher)
                }
                val valueChange = object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                    override fun afterTextChanged(s: Editable?) {
                        // Keeps the text in the data item rather than the view, so it survives
                        // scrolling and is restored by the setText below on the next bind.
                        item?.value_name = s?.toString()
                    }
                }
                // The watcher is attached before the stored value is set, so that setText fires
                // afterTextChanged and writes the same string back. For example, value_name null
                // becomes "" after the bind.
                etInputValue.addTextChangedListener(valueChange)
                etInputValue.tag = valueChange
                helper.setText(R.id.etInputValue, item?.value_name ?: "")
                // Puts the cursor at the end of the text. With value_name null or "", the position
                // is 0.
                etInputValue.setSelection(item?.value_name?.length ?: 0)
            }
            1 -> {
                // The title is hidden only when item.name equals "college". Its id comes from the
                // gdmap module's R class, so that id must exist in this row's layout.
                helper.setGone(com.lornenex.gdmap.R.id.tvTitle, "college" == item?.name)
                helper.setText(R.id.tvSelectKey, item?.name_cn ?: "")
                val etSelectValue = helper.getView<TextView>(R.id.etSelectKey)
                etSelectValue.hint = "请选择"
                // Same watcher swap as the input rows, applied to a TextView.
                if (etSelectValue.tag is TextWatcher) {
                    etSelectValue.removeTextChangedListener(etSelectValue.tag as TextWatcher)
                }
                val valueChange = object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                    override fun afterTextChanged(s: Editable?) {
                        item?.value_name = s?.toString()
                    }
                }
                etSelectValue.addTextChangedListener(valueChange)
                etSelectValue.tag = valueChange
                helper.setText(R.id.etSelectKey, item?.value_name ?: "")
                // A click on the selector is reported as a child click through the base adapter.
                // Any text later set into etSelectKey is copied into value_name by the watcher
                // above.
                helper.addOnClickListener(R.id.etSelectKey)
            }
            3 -> {
                helper.setText(R.id.tvImgKey, item?.name_cn ?: "")
                val ivPortraitface = helper.getView<ImageView>(R.id.ivPortraitface)
                val ivIdPhoto = helper.getView<ImageView>(R.id.ivNationalEmblem)
                // The first pair (filePic, value) goes to ivPortraitface and the second pair
                // (filePic_2, value_2) to ivNationalEmblem, each with its own placeholder.
                setImageView(item?.filePic, item?.value, R.drawable.icon_iv_ational_emblem, ivPortraitface)
                setImageView(item?.filePic_2, item?.value_2, R.drawable.icon_portraitface, ivIdPhoto)
                helper.addOnClickListener(R.id.ivPortraitface)
                helper.addOnClickListener(R.id.ivNationalEmblem)

                // Starts a download only when a URL exists and no local file has been recorded
                // yet, so binds after filePic is set skip this step.
                if (!TextUtils.isEmpty(item?.value) && item?.filePic == null) {
                    // Glide downloadOnly with SIZE_ORIGINAL fetches the full source file, and
                    // submit().get() blocks, which is why the work is subscribed on
                    // Schedulers.io(). On ExecutionException or InterruptedException, the stream
                    // completes without emitting, so the subscriber does nothing and filePic stays
                    // null.
                    val flowable = Flowable.create<File>({ emitter ->
                        try {
                            val submit = Glide.with(mContext).downloadOnly().load(item?.value).submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                            val file = submit.get()
                            emitter.onNext(file)
                        } catch (e: ExecutionException) {
                            e.printStackTrace()
                            emitter.onComplete()

                        } catch (e: InterruptedException) {
                            e.printStackTrace()
                            emitter.onComplete()
                        }


                    }, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    // Runs on the main thread with the downloaded file and copies it into a
                    // subfolder of the app's cache directory under a millisecond-timestamp name.
                    // For example, a time of 123456789 gives "123456789.jpg".
                    flowable.subscribe { file: File? ->
                        if (file != null) {
                            val outputDir = mContext.cacheDir
                            val outputFile = File(outputDir, "your_picture_save_path")

                            if (!outputFile.exists()) {
                                // mkdirs creates the subfolder under cacheDir on first use, so the
                                // copy has a parent directory to write into.
                                outputFile.mkdirs()
                            }

                            val newPictureName = System.currentTimeMillis().toString() + ".jpg"
                            val newPictureFile: File = File(outputFile, newPictureName)

                            val absolutePath = newPictureFile?.absolutePath ?: ""
                            LogUtils.error("----------------", absolutePath)
                            // Records the cache copy on the item. No rebind is triggered here, so
                            // the view picks up the file through setImageView on its next bind.
                            item?.filePic = newPictureFile
                            PicUtils.copy(file, newPictureFile)

                        }


                    }
                }


                // Same download-and-copy flow for the second image, reading value_2 and filling
                // filePic_2.
                if (!TextUtils.isEmpty(item?.value_2) && item?.filePic_2 == null) {
                    val flowable = Flowable.create<File>({ emitter ->
                        try {
                            val submit = Glide.with(mContext).downloadOnly().load(item?.value_2).submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                            val file = submit.get()
                            emitter.onNext(file)
                        } catch (e: ExecutionException) {
                            e.printStackTrace()
                            emitter.onComplete()

                        } catch (e: InterruptedException) {
                            e.printStackTrace()
                            emitter.onComplete()
                        }


                    }, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    flowable.subscribe { file: File? ->
                        if (file != null) {
                            val outputDir = mContext.cacheDir
                            val outputFile = File(outputDir, "your_picture_save_path")

                            if (!outputFile.exists()) {
                                outputFile.mkdirs()
                            }

                            val newPictureName = System.currentTimeMillis().toString() + ".jpg"
                            val newPictureFile: File = File(outputFile, newPictureName)

                            val absolutePath = newPictureFile?.absolutePath ?: ""
                            LogUtils.error("----------------", absolutePath)
                            item?.filePic_2 = newPictureFile
                            PicUtils.copy(file, newPictureFile)

                        }


                    }
                }
            }
            4 -> {
                helper.setText(R.id.tvImgKey, item?.name_cn ?: "")
                helper.addOnClickListener(R.id.ivIdPhoto)
                // The second label and its image use name_cn2_show. A null item or flag counts as
                // false, and setVisible(false) makes them invisible while keeping their space.
                helper.setText(R.id.tvCengyongming, item?.name_cn2)
                helper.addOnClickListener(R.id.ivCengyongming)
                helper.setVisible(R.id.tvCengyongming,item?.name_cn2_show?:false)
                helper.setVisible(R.id.ivCengyongming,item?.name_cn2_show?:false)
                val ivIdPhoto = helper.getView<ImageView>(R.id.ivIdPhoto)
                // Both images in this row fall back to the same placeholder, and the second image
                // view is fetched inline.
                setImageView(item?.filePic, item?.value, R.drawable.icon_image_rz_1, ivIdPhoto)
                setImageView(item?.filePic_2, item?.value_2, R.drawable.icon_image_rz_1, helper.getView<ImageView>(R.id.ivCengyongming))

                // In this row the download reads value_name, and value_name_2 below, rather than
                // value and value_2. The result still lands in filePic and filePic_2.
                if (!TextUtils.isEmpty(item?.value_name) && item?.filePic == null) {
                    val flowable = Flowable.create<File>({ emitter ->
                        try {
                            val submit = Glide.with(mContext).downloadOnly().load(item?.value_name).submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                            val file = submit.get()
                            emitter.onNext(file)
                        } catch (e: ExecutionException) {
                            e.printStackTrace()
                            emitter.onComplete()

                        } catch (e: InterruptedException) {
                            e.printStackTrace()
                            emitter.onComplete()
                        }


                    }, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    flowable.subscribe { file: File? ->
                        if (file != null) {
                            val outputDir = mContext.cacheDir
                            val outputFile = File(outputDir, "your_picture_save_path")

                            if (!outputFile.exists()) {
                                outputFile.mkdirs()
                            }

                            val newPictureName = System.currentTimeMillis().toString() + ".jpg"
                            val newPictureFile: File = File(outputFile, newPictureName)

                            val absolutePath = newPictureFile?.absolutePath ?: ""
                            LogUtils.error("----------------", absolutePath)
                            item?.filePic = newPictureFile
                            PicUtils.copy(file, newPictureFile)

                        }


                    }
                }


                // Second-image download for this row, filling filePic_2 from value_name_2 by the
                // same IO-then-main-thread flow.
                if (!TextUtils.isEmpty(item?.value_name_2) && item?.filePic_2 == null) {
                    val flowable = Flowable.create<File>({ emitter ->
                        try {
                            val submit = Glide.with(mContext).downloadOnly().load(item?.value_name_2).submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                            val file = submit.get()
                            emitter.onNext(file)
                        } catch (e: ExecutionException) {
                            e.printStackTrace()
                            emitter.onComplete()

                        } catch (e: InterruptedException) {
                            e.printStackTrace()
                            emitter.onComplete()
                        }


                    }, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    flowable.subscribe { file: File? ->
                        if (file != null) {
                            val outputDir = mContext.cacheDir
                            val outputFile = File(outputDir, "your_picture_save_path")

                            if (!outputFile.exists()) {
                                outputFile.mkdirs()
                            }

                            val newPictureName = System.currentTimeMillis().toString() + ".jpg"
                            val newPictureFile: File = File(outputFile, newPictureName)

                            val absolutePath = newPictureFile?.absolutePath ?: ""
                            LogUtils.error("----------------", absolutePath)
                            item?.filePic_2 = newPictureFile
                            PicUtils.copy(file, newPictureFile)
                        }


                    }
                }


                helper.addOnClickListener(R.id.ivIdPhoto)
            }

            5 -> {
                helper.setText(R.id.tvInputLongKey, item?.name_cn ?: "")

                    // The cast requires the item view's params to be RecyclerView.LayoutParams,
                    // which extends MarginLayoutParams. The same params object is edited and then
                    // set back.
                    val params: ViewGroup.MarginLayoutParams = helper.itemView.layoutParams as RecyclerView.LayoutParams


                    // When isShowLong is false, the row is hidden and given zero width and height,
                    // so it leaves no gap. A null item takes the visible path.
                    if (item!=null && !item!!.isShowLong) {
                        // 使用 GONE 或 INVISIBLE 隐藏视图
                        helper.itemView.setVisibility(View.GONE)
                        params.height = 0
                        params.width = 0
                    } else {
                        // Restores normal sizing because a recycled view may arrive still zeroed
                        // from a hidden row.
                        params.height = RecyclerView.LayoutParams.WRAP_CONTENT
                        params.width = RecyclerView.LayoutParams.MATCH_PARENT
                        helper.itemView.setVisibility(View.VISIBLE)
                    }
                    helper.itemView.setLayoutParams(params)

                val etInputLongValue = helper.getView<EditText>(R.id.etInputLongValue)
                etInputLongValue.isCursorVisible = false
                etInputLongValue.isFocusable = false
                etInputLongValue.isFocusableInTouchMode = false
                etInputLongValue.setOnClickListener(null)
                // Same edit gating as the single-line input: unfocusable always, and a click goes
                // to EditTextUtil.searchPoint only when is_allow_edit is "Y".
                if (TextUtils.equals(item?.is_allow_edit, "Y")) {
                    etInputLongValue.setOnClickListener {
                        etInputLongValue.let { it1 -> EditTextUtil.searchPoint(mContext, it1) }
                    }
                } else {
                    etInputLongValue.isCursorVisible = false
                    etInputLongValue.isFocusable = false
                    etInputLongValue.isFocusableInTouchMode = false
                    etInputLongValue.setOnClickListener(null)
                }
                etInputLongValue.hint = "请输入"
                // Swaps out the previous watcher before adding this row's watcher, as in the
                // single-line input.
                if (etInputLongValue.tag is TextWatcher) {
                    etInputLongValue.removeTextChangedListener(etInputLongValue.tag as TextWatcher)
                }
                val valueChange = object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                    override fun afterTextChanged(s: Editable?) {
                        item?.value_name = s?.toString()
                    }
                }
                etInputLongValue.addTextChangedListener(valueChange)
                etInputLongValue.tag = valueChange
                // Setting the text fires the new watcher, so value_name is normalized from null to
                // "" here as well.
                helper.setText(R.id.etInputLongValue, item?.value_name ?: "")
                etInputLongValue.setSelection(item?.value_name?.length ?: 0)


            }
            6 -> {
                helper.setText(R.id.tvImgScanKey, item?.name_cn ?: "")
                helper.addOnClickListener(R.id.ivScanPhoto)
                val ivScanPhoto = helper.getView<ImageView>(R.id.ivScanPhoto)
                setImageView(item?.filePic, item?.value, R.drawable.icon_img_scan, ivScanPhoto)

                // The scan image displays filePic or value, but the download reads value_name and
                // fills filePic. The copy then shows on the next bind.
                if (!TextUtils.isEmpty(item?.value_name) && item?.filePic == null) {
                    val flowable = Flowable.create<File>({ emitter ->
                        try {
                            val submit = Glide.with(mContext).downloadOnly().load(item?.value_name).submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                            val file = submit.get()
                            emitter.onNext(file)
                        } catch (e: ExecutionException) {
                            e.printStackTrace()
                            emitter.onComplete()

                        } catch (e: InterruptedException) {
                            e.printStackTrace()
                            emitter.onComplete()
                        }


                    }, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    flowable.subscribe { file: File? ->
                        if (file != null) {
                            val outputDir = mContext.cacheDir
                            val outputFile = File(outputDir, "your_picture_save_path")

                            if (!outputFile.exists()) {
                                outputFile.mkdirs()
                            }

                            val newPictureName = System.currentTimeMillis().toString() + ".jpg"
                            val newPictureFile: File = File(outputFile, newPictureName)

                            val absolutePath = newPictureFile?.absolutePath ?: ""
                            LogUtils.error("----------------", absolutePath)
                            item?.filePic = newPictureFile
                            PicUtils.copy(file, newPictureFile)

                        }


                    }
                }

                helper.addOnClickListener(R.id.ivScanPhoto)
            }
        }


        // Runs after every branch, so the visibility and size set here are what each row ends
        // with.
        val params: ViewGroup.MarginLayoutParams = helper.itemView.layoutParams as RecyclerView.LayoutParams
        // Only a non-null item with name_cn_show false is hidden. GONE together with zero width
        // and height removes the row's space in the list.
        if (item != null && !item!!.name_cn_show) {
            // 使用 GONE 或 INVISIBLE 隐藏视图
            helper.itemView.setVisibility(View.GONE)

            // 通过LayoutParams再次确保视图尺寸为0
            params.height = 0
            params.width = 0
        } else {
            // The else branch resets to WRAP_CONTENT height and MATCH_PARENT width and makes the
            // view visible, undoing the zero size a recycled view may carry from a hidden row.
            params.height = RecyclerView.LayoutParams.WRAP_CONTENT
            params.width = RecyclerView.LayoutParams.MATCH_PARENT
            helper.itemView.setVisibility(View.VISIBLE)
        }
        // 因为视图尺寸可能发生了变化，最好也调整LayoutParams
        // 如果我们隐藏了视图，我们可能需要更改LayoutParams来避免留白
        helper.itemView.setLayoutParams(params)

    }
}
