/*
 * Runs a staged deep-clean screen. At start it reads the total and free space of the internal data
 * partition and shows the used share as a score and as a used/total label. It then runs a timed
 * progress sequence: ProgressEmitter emits 0 to 4 on an IO thread with pauses, and each value from
 * 1 to 4 marks one row finished on the main thread. When the sequence completes, the three
 * category rows are enabled and given click handlers. The subscription is kept in scanDisposable
 * so that leaving the screen stops it.
 */
package com.tj.wifi.omnipotentkey.ui.clean

import android.os.Bundle
import android.os.Environment
import android.os.StatFs
import android.view.View
import com.androidx.core.CoreManager
import com.androidx.support.utils.LuckBuilder
import com.tj.wifi.omnipotentkey.R
import com.tj.wifi.omnipotentkey.ui.base.BaseJZActivity
import common.base.utils.tools.ext.ActivityRouter
import common.base.utils.tools.view.ClickBinder
import common.base.utils.tools.view.LayoutHelper
import common.base.utils.tools.view.SharedPrefs
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableEmitter
import io.reactivex.FlowableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_deep_eql.*
import org.jetbrains.anko.startActivity
import java.text.DecimalFormat

/**
 * 深度清理
 */
class DeepEQLClearActivity : BaseJZActivity() {
    /**
     * Holds the subscription created in startScanProgress so that onBackPressed and onDestroy can
     * dispose it and stop further view updates.
     */
    private var scanDisposable: Disposable? = null
    override fun getLayoutId(): Int {
        return R.layout.activity_deep_eql
    }

    override fun initData() {
    }
    override fun onBackPressed() {
        // Disposing before super.onBackPressed stops pending onNext and onComplete callbacks from
        // reaching views of a closing screen.
        scanDisposable?.dispose()
        super.onBackPressed()

    }

    override fun onDestroy() {
        super.onDestroy()
        scanDisposable?.dispose()
    }
    /**
     * Free bytes on the data partition, computed as block size times available blocks. Subtracted
     * from getTotalBytes to get the used amount.
     */
    fun getAvailableBytes(): Long {
        val file = Environment.getDataDirectory()
        val state = StatFs(file.path)
        return state.blockSize.toLong() * state.availableBlocks.toLong()
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Both keys are set to true every time this screen's views are initialised.
        SharedPrefs.put("isFirst",true)
        SharedPrefs.put("isFirst2",true)



        LayoutHelper.bindLayout(this, rl_waste)
        LayoutHelper.setStatusBarMode(this, false)
        rl_waste.let {
            // The back area and the stop button both go through onBackPressed, so either one also
            // disposes the scan.
            ClickBinder.bind(it, object : ClickBinder.OnClickListener {
                override fun onClick() {
                    onBackPressed()
                }
            })
        }
        tv_stop.let {
            ClickBinder.bind(it, object : ClickBinder.OnClickListener {
                override fun onClick() {
                    onBackPressed()
                }
            })
        }
        // The rows stay disabled until the scan completes, and their handlers are bound only from
        // doOnComplete.
        ll_azb.isEnabled = false
        ll_sptp.isEnabled = false
        ll_ypwj.isEnabled = false

        val total = getTotalBytes()*1f
        val gb = 1073741824f
        // Used space in GiB, where gb is 2^30 bytes.
        val used = (getTotalBytes()-getAvailableBytes())*1f/gb

        val pro = getTotalBytes()-getAvailableBytes()

        // Used space as a percentage of the total. For example, with 64 GiB total and 16 GiB free,
        // 48/64*100 gives 75, shown as "75".
        val score = pro*1f/ getTotalBytes()*1f*100



        tv_opt_score.text =score.toInt().toString()

        // With the "#.0" pattern, 48 GiB renders as "48.0", and a value below one drops the
        // leading zero, so 0.5 renders as ".5".
        tv_av_tot_memory.text="已用/共：${DecimalFormat("#.0").format(used)}GB/${DecimalFormat("#.0").format(total/gb)}GB"

        startScanProgress()
        //广告展示
        if (CoreManager.getCoreAllIsShow() && CoreManager.isCoreTagApp()) {
            // Runs only when both CoreManager checks pass. It loads a preloaded native unit into
            // fl_g_a, using the position id decoded from LUCK_NATIVE.
            LuckBuilder.Builder(
                this,
                CoreManager.findCoreEntryByPositionId( CoreManager.decode(CoreManager.LUCK_NATIVE)))
                .addContainer(
                    fl_g_a
                ).addPreload(true).builder().start()
        }
    }


    private fun setupClickListeners() {
        ll_azb.let {
            ClickBinder.bind(it, object : ClickBinder.OnClickListener {
                override fun onClick() {
                    // Each row opens its screen only through ActivityRouter.runWithCheck. The
                    // media row passes file_type 1 to VideoPhotoActivity.
                    ActivityRouter.runWithCheck(this@DeepEQLClearActivity) {
                        startActivity<InstallPkgActivity>()
                    }
                }
            })
        }
        ll_sptp.let {
            ClickBinder.bind(it, object : ClickBinder.OnClickListener {
                override fun onClick() {
                    ActivityRouter.runWithCheck(this@DeepEQLClearActivity) {
                        startActivity<VideoPhotoActivity>("file_type" to 1)
                    }
                }
            })
        }
        ll_ypwj.let {
            ClickBinder.bind(it, object : ClickBinder.OnClickListener {
                override fun onClick() {
                    ActivityRouter.runWithCheck(this@DeepEQLClearActivity) {
                        startActivity<AudioFileActivity>()
                    }
                }
            })
        }
    }


    /**
     * Stateless source for the progress Flowable. It blocks its thread with Thread.sleep, so it
     * must run on Schedulers.io as subscribed. Exceptions from sleep are swallowed, so the full
     * sequence is still emitted.
     */
    private object ProgressEmitter : FlowableOnSubscribe<Int> {
        override fun subscribe(e: FlowableEmitter<Int>) {
            e.onNext(0)
            try {
                Thread.sleep(1000)
            }catch (e:Exception){}
            e.onNext(1)
            try {
                Thread.sleep(1000)
            }catch (e:Exception){}
            e.onNext(2)
            try {
                Thread.sleep(1000)
            }catch (e:Exception){}
            e.onNext(3)
            try {
                Thread.sleep(1000)
            }catch (e:Exception){}

            // The last pause is only 50 ms, so completion follows row 3's update almost at once.
            e.onNext(4)
            try {
                Thread.sleep(50)
            }catch (e:Exception){}
            e.onComplete()
        }
    }



    /**
     * 获取内部存储总大小
     * @return 内部存储总大小（字节）
     */
    fun getTotalBytes(): Long {
        val file = Environment.getDataDirectory()
        val state = StatFs(file.path)
        // Total bytes on the data partition, computed as block size times block count. Used both
        // for the score and for the label.
        return state.blockSize.toLong() * state.blockCount.toLong()
    }
    /**
     * 开始扫描进度
     */
    fun startScanProgress() {


        // Emits five values in total, and observeOn moves every callback to the main thread, where
        // the views are touched.
        scanDisposable = Flowable.create(
            ProgressEmitter,
            BackpressureStrategy.ERROR
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .doOnNext {

                // Value n marks row n-1 as done: it sets the text, shows the check icon, and hides
                // the spinner and the arrow. Value 0 matches no branch, so the first visible
                // change comes after about one second.
                when(it){
                    1->{
                        tv_progress_name_0.text="查杀完成"
                        iv_progress_complate_0.visibility= View.VISIBLE
                        progressbar_0.visibility=View.GONE
                        iv_next_0.visibility=View.GONE
                    }
                    2->{
                        tv_progress_name_1.text="扫描完成"
                        iv_progress_complate_1.visibility= View.VISIBLE
                        progressbar_1.visibility=View.GONE
                        iv_next_1.visibility=View.GONE
                    }
                    3->{
                        tv_progress_name_2.text="扫描完成"
                        iv_progress_complate_2.visibility= View.VISIBLE
                        progressbar_2.visibility=View.GONE
                        iv_next_2.visibility=View.GONE
                    }

                    4->{
                        tv_progress_name_3.text="扫描完成"
                        iv_progress_complate_3.visibility= View.VISIBLE
                        progressbar_3.visibility=View.GONE
                        iv_next_3.visibility=View.GONE
                    }

                }
            }.doOnComplete {
                // Inside this block the screen switches to its finished state: the stop button is
                // hidden, the arrows are shown on rows 1 to 3, and the three category rows are
                // enabled.
                ActivityRouter.runWhenReady(this) {
                    tv_scan_state.text = "扫描完成"
                    tv_stop.visibility = View.GONE
                    iv_progress_complate_1.visibility = View.VISIBLE
                    iv_progress_complate_1.visibility = View.GONE
                    iv_progress_complate_2.visibility = View.GONE
                    iv_progress_complate_3.visibility = View.GONE

                    iv_next_0.visibility = View.GONE
                    iv_next_1.visibility = View.VISIBLE
                    iv_next_2.visibility = View.VISIBLE
                    iv_next_3.visibility = View.VISIBLE

                    ll_azb.isEnabled = true
                    ll_sptp.isEnabled = true
                    ll_ypwj.isEnabled = true
                }
                // Called outside the runWhenReady block, so the click handlers are bound when the
                // sequence completes even if that block does not run.
                setupClickListeners()
            }
            .subscribe()
    }


}
