/*
 * Downloads the file whose URL comes in the "url" extra into the cache directory and shows it
 * inline with the TBS file reader. initViews wires up the back button and starts downloadPdf,
 * which works out a file name and the extension that the reader needs. The download listener shows
 * and hides progress, opens the reader inside rootLayout when a file arrives, and shows a toast on
 * failure. onDestroy closes the reader.
 */
package com.lornenex.module.jiaolian

import android.os.Bundle
import android.view.View
import android.widget.Toast
import com.azhon.appupdate.listener.OnDownloadListener
import com.azhon.appupdate.manager.HttpDownloadManager
import com.lornenex.common.BaseDataBindActivity
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.databinding.ActivityPdfviewBinding
import com.tencent.tbs.reader.TbsFileInterfaceImpl
import java.io.File

class PdfViewActivity : BaseDataBindActivity<ActivityPdfviewBinding, PdfViewActivityView, PdfViewActivityPresenter>(),
    PdfViewActivityView {

    /**
     * Holds the extra once downloadPdf has read it, and is empty if the extra is missing.
     */
    private var url = ""

    override fun getLayoutResId(): Int = R.layout.activity_pdfview

    override fun createPresenter() {
        presenter = PdfViewActivityPresenter()
    }

    override fun initViews() {
        binding.titleBar.leftView.setOnClickListener(::onBackClick)
        downloadPdf()
    }

    private fun onBackClick(view: View) {
        finish()
    }

    /**
     * Passed to the reader as fileExt, and downloadPdf replaces the default with the text after
     * the last dot of the URL's last path segment.
     */
    var fileExt: String = "pdf"
        private set

    fun downloadPdf() {

        url = intent.getStringExtra("url") ?: ""
        // For example, a URL ending in docs/plan.docx gives fileExt docx and a name like
        // <millis>.docx, and the time prefix keeps each download's name distinct within the cache
        // directory.
        val fileName = if (url.split("/")?.lastOrNull() != null) {
            val oldFileName = url.split("/")?.lastOrNull()
            fileExt = oldFileName?.split(".")?.last()?:""
            "${System.currentTimeMillis()}." + (oldFileName?.split(".")?.last()?:"pdf")
        } else {
            "check.pdf"
        }

        HttpDownloadManager(cacheDir.absolutePath).download(url, fileName,
            object : OnDownloadListener {
                // A null file only hides the progress, and otherwise the reader is opened on the
                // UI thread with the file path, the extension and cacheDir as its temp path.
                override fun done(apk: File?) {
                    hideProgress()
                    if (apk != null) {
                        runOnUiThread {
                            val reader: TbsFileInterfaceImpl = TbsFileInterfaceImpl.getInstance()
                            val params = Bundle()
                            params.putString("filePath", apk.absolutePath)
                            params.putString("fileExt", fileExt)
                            params.putString(
                                "tempPath",
                                cacheDir.absolutePath
                            )
                            reader.openFileReader(
                                this@PdfViewActivity, params,
                                { i, o, o2 -> println(i) },
                                binding.rootLayout
                            )
                        }
                    }
                }

                override fun start() {
                    showProgress()
                }

                // Progress updates are ignored, so only start and the finishing callbacks change
                // the indicator.
                override fun downloading(max: Int, progress: Int) {

                }

                override fun error(e: Exception?) {
                    hideProgress()
                    runOnUiThread {
                        // Shown on the UI thread, like the reader, because it is called from the
                        // download listener.
                        Toast.makeText(this@PdfViewActivity, "下载失败", Toast.LENGTH_SHORT).show()
                    }
                }

                override fun cancel() {
                    hideProgress()
                }

            })
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // Releases the reader opened in done, and any exception from closing is only printed.
            TbsFileInterfaceImpl.getInstance().closeFileReader()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
