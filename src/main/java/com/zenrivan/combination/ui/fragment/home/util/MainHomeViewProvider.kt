/*
 * Inflates the home screen layout into a caller-supplied FrameLayout through data binding, then
 * wires up its gradient boost label, tool list adapter and click listeners, and exposes the bound
 * views to the caller. Call setButtonClickListener before initialize, because the listener is read
 * only while binding. Call initialize before setTools, because the adapter is created during
 * binding. When both the binding and the first tool list have happened, in either order,
 * createTips waits 500 ms and gives the boost zone plus the laid-out tool item views to the
 * TutorialManager as overlay tips. When the tutorial finishes, the scroll view returns to the top.
 */
package com.zenrivan.combination.ui.fragment.home.util

import android.content.Context
import android.graphics.LinearGradient
import android.graphics.Shader
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.zenrivan.combination.R
import com.zenrivan.combination.databinding.FragmentMainHomeMscBinding
import com.zenrivan.combination.ui.fragment.home.adapter.ItemTool
import com.zenrivan.combination.ui.fragment.home.adapter.MSCToolAdapter
import com.zenrivan.combination.ui.fragment.home.adapter.ToolsAdapter
import com.zenrivan.combination.ui.fragment.tutorial.data.TutorialManager
import com.zenrivan.combination.ui.fragment.tutorial.model.OverlayModel

class MainHomeViewProvider (private val tutorialManager: TutorialManager) : TutorialManager.OnTipDisplayedListener {

    //<editor-fold desc="Objects">
    private var isViewInitialized: Boolean = false

    /**
     * Paired with isViewInitialized: each flag turns true once, and only the call that completes
     * the pair makes createTips do its work, so tips are built a single time.
     */
    private var isInitialToolsUpdated: Boolean = false

    /**
     * Null until setRecyclerClickListener is called, so item clicks before then are dropped.
     */
    private var externalRecyclerClickListener: ToolsAdapter.OnItemClickListener? = null

    /**
     * Read only inside bindMscMainHome, so a listener set after initialize does not reach views
     * that are already bound; if it is still null, the views get a null listener.
     */
    private var onButtonClickListener: View.OnClickListener? = null

    private lateinit var context: Context

    private lateinit var viewBinding: ViewDataBinding

    lateinit var menuLinear: LinearLayout
    //</editor-fold>

    //<editor-fold desc="Layout">
    private fun getLayoutId(): Int = R.layout.fragment_main_home_msc
    //</editor-fold>

    //<editor-fold desc="Click listeners setter">
    fun setRecyclerClickListener(listener: ToolsAdapter.OnItemClickListener) {
        externalRecyclerClickListener = listener
    }

    /**
     * This fixed wrapper is what the adapter receives at bind time, so the external listener can
     * be set or replaced later and still get clicks.
     */
    private val recyclerClickListener: ToolsAdapter.OnItemClickListener = object :
        ToolsAdapter.OnItemClickListener {
        override fun onClick(position: Int) {
            externalRecyclerClickListener?.onClick(position)
        }
    }

    fun setButtonClickListener(listener: View.OnClickListener) {
        onButtonClickListener = listener
    }
    //</editor-fold>

    //<editor-fold desc="Adapters">
    lateinit var mscMainToolsAdapter: MSCToolAdapter
    //</editor-fold>

    //<editor-fold desc="Tip Views">
    lateinit var btnButtonOptimize: View
    //</editor-fold>

    //<editor-fold desc="Views">
    lateinit var clContainerPermissionSnack: ConstraintLayout

    /**
     * This and the lateinit views below are assigned in bindMscMainHome; reading them before
     * initialize throws UninitializedPropertyAccessException.
     */
    lateinit var tvDataPermissionSnackDescription: TextView

    lateinit var pbLoading: ProgressBar

    lateinit var rvDataMainTools: RecyclerView

    lateinit var flContainerContent: ViewGroup

    lateinit var ramLabel: TextView
    //</editor-fold>

    //<editor-fold desc="Methods">
    fun initialize(root: FrameLayout, context: Context) {
        // Stored for use in bindMscMainHome, where it resolves the gradient colors.
        this.context = context

        val layoutId = getLayoutId()
        val inflater = LayoutInflater.from(context)
        // attachToRoot is true, so the inflated layout is added as a child of root; calling
        // initialize again would add another copy.
        viewBinding = DataBindingUtil.inflate(
            inflater,
            layoutId,
            root,
            true
        )

        // Has only one branch, so the cast below holds because the generated binding class matches
        // this layout.
        when (layoutId) {
            //<editor-fold desc="Specific MSC binds">
            R.layout.fragment_main_home_msc -> {
                bindMscMainHome(viewBinding as FragmentMainHomeMscBinding)
            }
            //</editor-fold>
        }
    }

    //<editor-fold desc="Specific binding methods">
    //<editor-fold desc="MSC">
    private fun bindMscMainHome(mainHomeBinding: FragmentMainHomeMscBinding) {
        with(mainHomeBinding) {
            //<editor-fold desc="Gradient Setting">
            val fragmentMainHomeBoostNowPaint = fragmentMainHomeBoostNow.paint

            // Diagonal gradient from (80, 0) to (320, 180) in the text's drawing coordinates; with
            // CLAMP, text before x=80 draws in the start color and text past the end point draws
            // in the end color.
            val shader: Shader = LinearGradient(
                80f, 0f, 320f, 180f,
                intArrayOf(
                    context.getColor(R.color.neo_boost_text_gradient_start),
                    context.getColor(R.color.neo_boost_text_gradient_end)
                ), floatArrayOf(0f, 1f), Shader.TileMode.CLAMP)

            // A shader on the label's paint replaces its plain text color when the text is drawn.
            fragmentMainHomeBoostNowPaint.shader = shader
            //</editor-fold>

            //<editor-fold desc="RV setting">
            mscMainToolsAdapter = MSCToolAdapter(recyclerClickListener)

            //<editor-fold desc="Interaction with the scroll view">
            mscMainToolsAdapter.scrollView = fragmentMainHomeNestedScroll
            //</editor-fold>

            fragmentMainHomeRecycler.adapter = mscMainToolsAdapter
            //</editor-fold>

            //<editor-fold desc="Views initializing">
            clContainerPermissionSnack = fragmentMainHomeClContainerPermissionSnack.viewPermissionSnackClContainerRoot
            tvDataPermissionSnackDescription = fragmentMainHomeClContainerPermissionSnack.viewPermissionSnackTvLabelDescription
            pbLoading = fragmentMainHomePbLoading
            flContainerContent = fragmentMainHomeFlContainerContent
            ramLabel = fragmentMainHomeRAMLabel
            //</editor-fold>


            menuLinear = fragmentMainHomeMenuLinear

            //<editor-fold desc="View objects setting">
            fragmentMainHomeBoostClickZone.setOnClickListener(onButtonClickListener)
            fragmentMainHomeClContainerPermissionSnack.viewPermissionSnackTvLabelDescription.setOnClickListener(onButtonClickListener)
            fragmentMainHomeClContainerPermissionSnack.viewPermissionSnackTvButtonOk.setOnClickListener(onButtonClickListener)
            fragmentMainHomeClContainerPermissionSnack.viewPermissionSnackIvIconGear.setOnClickListener(onButtonClickListener)
            //</editor-fold>

            //<editor-fold desc="Tutorial related setting">
            if (!isViewInitialized) {
                // Set only on the first bind, so createTips is attempted from here just once.
                isViewInitialized = true

                createTips()
            }

            // Posted so it runs after layout; requestChildFocus scrolls the nested scroll view so
            // the boost click zone is in view.
            fragmentMainHomeNestedScroll.post {
                fragmentMainHomeNestedScroll.requestChildFocus(mainHomeBinding.fragmentMainHomeBoostClickZone, mainHomeBinding.fragmentMainHomeBoostClickZone)
            }
            //</editor-fold>
        }
    }
    //</editor-fold>
    //</editor-fold>

    fun setRamValue(value: Int) {
        // Shows the bare decimal number with no unit or formatting.
        ramLabel.text = value.toString()
    }

    //<editor-fold desc="Setters">
    fun setTools(tools: List<ItemTool>) {
        // Needs mscMainToolsAdapter, which exists only after initialize.
        mscMainToolsAdapter.update(tools)

        if (!isInitialToolsUpdated) {
            isInitialToolsUpdated = true

            createTips()
        }
    }
    //</editor-fold>

    //<editor-fold desc="Tutorial related methods">
    private fun createTips() {
        // If either flag is still false, nothing happens; the later of initialize and setTools
        // calls this again.
        if (isViewInitialized && isInitialToolsUpdated) {
            // The 500 ms delay lets the RecyclerView lay out the new items, so view holders can be
            // found.
            viewBinding.root.postDelayed({
                val toolsCount = mscMainToolsAdapter.itemCount
                val body: ArrayList<View> = ArrayList()

                when (getLayoutId()) {
                    //<editor-fold desc="MSC tutorial">
                    R.layout.fragment_main_home_msc -> {
                        with((viewBinding as FragmentMainHomeMscBinding)) {
                            body.add(fragmentMainHomeBoostClickZone)
                            // The range includes toolsCount itself; positions with no laid-out
                            // holder, such as that last one or items off screen, return null and
                            // are skipped.
                            for (itemPosition in 0..toolsCount) {
                                val viewHolder = fragmentMainHomeRecycler.findViewHolderForAdapterPosition(itemPosition)
                                viewHolder?.let {
                                    body.add(it.itemView.findViewById(R.id.item_msc_tool_view))
                                }
                            }
                        }
                    }
                    //</editor-fold>
                }

                // Body index 0 is the boost zone, given an empty ItemTool and a CIRCLE shape;
                // index i after that maps to getToolAt(i - 1) with a RECT shape. For example, with
                // three tools shown, the body is [boost, tool0, tool1, tool2] and indices 1 to 3
                // read tools 0 to 2.
                tutorialManager.setOverlayData(body.mapIndexed { index, view ->
                    OverlayModel.fromView(view, if (index == 0) {
                        ItemTool()
                    } else {
                        mscMainToolsAdapter.getToolAt(index - 1) }, if (index == 0) OverlayModel.OverlayViewType.CIRCLE else OverlayModel.OverlayViewType.RECT)

                })

                // Registers this object so the manager calls back onTutorialFinished and the other
                // hooks.
                tutorialManager.setOnTipDisplayedListener(this)

            }, 500)
        }
    }

    //<editor-fold desc="Tutorial listeners related methods">
    override fun onTutorialRefreshed() { }

    override fun onTutorialFinished() {
        when (getLayoutId()) {
            R.layout.fragment_main_home_msc -> {
                with((viewBinding as FragmentMainHomeMscBinding)) {
                    fragmentMainHomeNestedScroll.post {
                        // On API 27 and lower, both the full scroll and scrollTo are called twice
                        // each; newer versions get a single scrollTo(0, 0).
                        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {
                            fragmentMainHomeNestedScroll.fullScroll(View.FOCUS_UP)
                            fragmentMainHomeNestedScroll.fullScroll(View.FOCUS_UP)

                            fragmentMainHomeNestedScroll.scrollTo(0, 0)
                            fragmentMainHomeNestedScroll.scrollTo(0, 0)
                        } else {
                            fragmentMainHomeNestedScroll.scrollTo(0, 0)
                        }
                    }
                }
            }
        }
    }

    /**
     * No action when the tutorial starts.
     */
    override fun onTutorialStarted() { }

    /**
     * Tips need no per-tip handling here.
     */
    override fun onTipDisplayed(tip: OverlayModel) { }
    //</editor-fold>
    //</editor-fold>
    //</editor-fold>

    //<editor-fold desc="Getters">
    fun providePermissionSnackContainer(): View? {
        // Returns null instead of throwing when called before initialize.
        return if (::clContainerPermissionSnack.isInitialized) clContainerPermissionSnack else null
    }

    /**
     * Like providePermissionSnackContainer, this returns null until binding has assigned the view.
     */
    fun providePermissionSnackDescription(): TextView? {
        return if (::tvDataPermissionSnackDescription.isInitialized) tvDataPermissionSnackDescription else null
    }
    //</editor-fold>
}
