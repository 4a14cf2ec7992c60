/*
 * Full-screen dialog that pages through tutorial slides and shows a dismiss button once the last
 * slide is selected. onCreateView binds the views and styles that button from DismissButtonConfig,
 * using resource fallbacks. It supplies two default slides when none were set, then attaches
 * TutorialPagerAdapter and the circle indicator to the ViewPager. The adapter inflates a view for
 * each page it creates and re-binds the shared btnGotIt click handler each time. onStart stretches
 * the window to full screen and sets its background colour.
 */
package app.functions

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.viewpager.widget.ViewPager
import app.ui.AmPmClickListener
import com.jalletia.mobileaccess.DismissButtonConfig
import androidx.core.content.ContextCompat
import me.relex.circleindicator.CircleIndicator
import androidx.viewpager.widget.PagerAdapter

class TutorialDialogFragment(val dismissButtonConfiguration: DismissButtonConfig = DismissButtonConfig()) : DialogFragment() {

    lateinit var viewPager: ViewPager
    lateinit var viewIndicator: CircleIndicator
    lateinit var btnGotIt: Button
    lateinit var btnDismiss: ImageButton
    /**
     * Slides for the pager. It may be assigned before the view is created; otherwise onCreateView
     * fills it with defaults.
     */
    var tutorialInfoList: ArrayList<TutorialInfo>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run here, before the dialog is created, to take effect.
        setStyle(STYLE_NO_FRAME, R.style.AppTheme_Dialog_NoTitle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Each null field of the config falls back to a string or colour resource.
        val buttonText = dismissButtonConfiguration.text ?: getString(R.string.got_it)
        val textColor = dismissButtonConfiguration.textColor ?: requireContext().getColor(R.color.color_mobile_access_tutorial_btn_text)
        val backgroundTintColor = dismissButtonConfiguration.backgroundTint ?: requireContext().getColor(R.color.color_mobile_access_tutorial_btn_bg)

        val view = layoutInflater.inflate(R.layout.dialog_tutorial, container, false)

        // --- Bind views ---
        viewIndicator = view.findViewById(R.id.viewCircleIndicator)
        btnDismiss = view.findViewById(R.id.btn_close)
        viewPager = view.findViewById(R.id.mViewPager)

        // --- ViewPager listener ---
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) {
                // With the two default slides, lastIndex is 1, so the button becomes visible on
                // position 1 and invisible on position 0. An empty list gives -1, so any position
                // would show it.
                val lastIndex = (tutorialInfoList?.size ?: 0) - 1
                println("onPageSelected: position = $position")
                println("onPageSelected: lastIndex = $lastIndex")
                btnGotIt.visibility = if (position >= lastIndex) View.VISIBLE else View.INVISIBLE
            }
            override fun onPageScrollStateChanged(state: Int) {}
        })

        // --- Got It button ---
        btnGotIt = view.findViewById(R.id.btnGotIt)
        btnGotIt.text = buttonText
        btnGotIt.setTextColor(textColor)
        btnGotIt.backgroundTintList = ColorStateList.valueOf(backgroundTintColor)

        // --- Dismiss button ---
        btnDismiss.visibility = View.GONE
        btnDismiss.setOnClickListener(SheetDismissClickListener(this))

        // --- Setup ViewPager adapter ---
        val context = requireContext()
        // Defaults are used only when the list is null. A list that was set but is empty is kept
        // and gives a pager with no pages.
        if (tutorialInfoList == null) {
            tutorialInfoList = arrayListOf(
                TutorialInfo(imageID = R.drawable.icon_tutorial4, description = resources.getString(R.string.mobile_access_instr_card_activated)),
                TutorialInfo(imageID = R.drawable.icon_tutorial5, description = resources.getString(R.string.mobile_access_instr_delete_not_app))
            )
        }
        // The !! cannot fail, because the branch above assigns the list whenever it was null. The
        // adapter shares this same list.
        viewPager.adapter = TutorialPagerAdapter(
            context,
            tutorialInfoList!!,
            object : TutorialItemClickListener {
                override fun onItemClick() {
                    dismiss()
                }
            }
        )

        // --- Setup circle indicator ---
        viewIndicator.setViewPager(viewPager)

        return view
    }

    override fun onStart() {
        super.onStart()
        // dialog is null when the fragment is not shown as a dialog. In that case the window setup
        // is skipped.
        dialog?.let { dialog ->
            dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            dialog.window?.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(requireContext(), R.color.color_mobile_access_tutorial_background)))
        }
    }

    /**
     * Declared inner so that its handlers can reach the enclosing fragment and btnGotIt.
     */
    inner class TutorialPagerAdapter(
        context: Context,
        val tutorialInfoList: ArrayList<TutorialInfo>,
        val onItemClickListener: TutorialItemClickListener
    ) : PagerAdapter() {
        val inflater: LayoutInflater = LayoutInflater.from(context)

        override fun getCount(): Int = tutorialInfoList.size

        /**
         * Each call inflates a new item view, adds it to the container at index 0 and returns that
         * view as the page key. isViewFromObject then matches the key by equality.
         */
        override fun instantiateItem(view: ViewGroup, position: Int): Any {
            val lastIndex = tutorialInfoList.size - 1
            println("instantiateItem: position = $position")
            println("instantiateItem: lastIndex = $lastIndex")

            val itemView = inflater.inflate(R.layout.item_tutorial, view, false)
            val tutorialInfo = tutorialInfoList[position]

            val tvDescription = itemView.findViewById<TextView>(R.id.tvDescription)
            val imgTutorial = itemView.findViewById<ImageView>(R.id.imgTutorial)
            val tvTitle = itemView.findViewById<TextView>(R.id.tvTitle)
            val tvNeedHelp = itemView.findViewById<TextView>(R.id.tvNeedHelp)

            // A null description leaves the text empty.
            tvDescription.text = tutorialInfo.description
            imgTutorial.setImageResource(tutorialInfo.imageID)
            tvTitle.visibility = View.GONE

            // Need Help / Got It click handling
            tvNeedHelp.setOnClickListener(AmPmClickListener(this, position, tvNeedHelp, this@TutorialDialogFragment))
            btnGotIt.setOnClickListener(ClickHandler(this, position, this@TutorialDialogFragment))
            tvNeedHelp.visibility = View.INVISIBLE

            view.addView(itemView, 0)
            return itemView
        }

        override fun isViewFromObject(view: View, obj: Any): Boolean = view == obj
        /**
         * obj is the view that instantiateItem returned, so removing it undoes the add.
         */
        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) { container.removeView(obj as View) }
    }


}
