package com.gardatra.android.presentation.episodes

import android.os.Bundle
import android.support.design.widget.AppBarLayout
import android.support.design.widget.TabLayout
import android.support.v7.app.ActionBar
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.gardatra.android.R
import com.gardatra.android.common.EpisodeTitleFormatter
import com.gardatra.android.data.model.WithAuxiliaryFields
import com.gardatra.android.di.module.SeasonsModule
import com.gardatra.android.extensions.addToCollapsingToolbar
import com.gardatra.android.extensions.requireArguments
import com.gardatra.android.presentation.base.BasePagerFragment
import com.gardatra.android.presentation.base.FieldsBinder
import com.gardatra.android.presentation.base.TitleHeaderBinder
import com.gardatra.android.presentation.base.page.TabPagerAdapter
import com.gardatra.android.presentation.base.page.TitleConfig
import com.gardatra.android.presentation.episodes.SeasonsContract.SeasonPresenter
import com.gardatra.android.presentation.episodes.SeasonsContract.SeasonTabsView
import com.gardatra.android.presentation.launch.LaunchActivity
import com.gardatra.android.presentation.widget.ShowItemView
import injection.Scope

class SeasonsFragment : BasePagerFragment(), View.OnClickListener, FieldsBinder, SeasonTabsView {

  lateinit var presenter: SeasonPresenter

  lateinit var evaluator: TabColorEvaluator

  private var selectedTabView: TextView? = null

  private val toolbarDelegate = TitleHeaderBinder()

  override val menuRes: Int = R.menu.share

  override val title: CharSequence
    get() = toolbarDelegate.titlePlaceholder

  override val subtitle: CharSequence
    get() = toolbarDelegate.subtitlePlaceholder

  // Blends the tab indicator and selected tab title colour as the app bar collapses
  private val offsetListener = object : AppBarLayout.b {

    // Called as the app bar moves; the offset is turned into a blend fraction that sets both the
    // indicator and the selected title colour.
    override fun a(layout: AppBarLayout, offset: Int) {
      val fraction = computeOffsetFraction(layout, offset)
      val color = evaluator.updateColor(fraction)
      tabLayout?.setSelectedTabIndicatorColor(color)
      selectedTabView?.setTextColor(color)
    }

  }

  /**
   * Falls back to -1 when the argument is absent.
   */
  val seasonId: Int
    get() = requireArguments.getInt("sf.EXTRA_0", -1)

  /**
   * Falls back to one season, so the pager always has at least one tab.
   */
  private val seasonCount: Int
    get() = requireArguments.getInt("sf.EXTRA_1", 1)

  private val tabListener = object : TabLayout.b {
    // The newly selected title takes the current blended colour, which keeps it matched to the
    // indicator mid-collapse.
    override fun a(tab: TabLayout.Tab) {
      tabLayout?.let { layout ->
        selectedTabView = findTabTitle(layout, tab.position)?.apply {
          setTextColor(evaluator.currentColor)
        }
      }
    }

    // A title that loses selection goes back to the default colour, because the offset listener
    // only colours the tracked tab.
    override fun b(tab: TabLayout.Tab) {
      tabLayout?.let { layout ->
        findTabTitle(layout, tab.position)?.setTextColor(evaluator.defaultColor)
      }
    }

    override fun c(tab: TabLayout.Tab) {
    }
  }

  // The title is the second child of the tab view inside the tab strip
  private fun findTabTitle(tabLayout: TabLayout, position: Int): TextView? {
    // Throws if the first child or the tab view is not a ViewGroup; returns null only when the
    // child at index 1 is not a TextView.
    return ((tabLayout.getChildAt(0) as ViewGroup)
        .getChildAt(position) as ViewGroup)
        .getChildAt(1) as? TextView
  }

  override fun computeOffsetFraction(layout: AppBarLayout, offset: Int) =
      toolbarDelegate.applyScrollOffset(layout, offset)

  override fun configureToolbar(bar: ActionBar) {
    attachToolbar(launchActivity, bar) { super.configureToolbar(it) }
  }

  override fun onViewCreated(view: View, bundle: Bundle?) {
    super.onViewCreated(view, bundle)
    // The header view is added together with the offset listener, so colours follow the collapse
    // from the first scroll.
    setCollapsingToolbar(ShowItemView(requireContext())
        .addToCollapsingToolbar(launchActivity, offsetListener))
    presenter.loadSeasons()
  }

  override fun bind(info: WithAuxiliaryFields, localizer: EpisodeTitleFormatter) =
      toolbarDelegate.bind(info, localizer)

  override fun attachOffsetListener(activity: LaunchActivity?, listener: AppBarLayout.b?) =
      toolbarDelegate.attach(activity, listener)

  override fun attachToolbar(activity: LaunchActivity?, bar: ActionBar, call: (ActionBar) -> Unit) =
      toolbarDelegate.findTitleViews(activity, bar, call)

  override fun setCollapsingToolbar(value: ShowItemView) =
      toolbarDelegate.setShowView(value)

  override fun injectModules(scope: Scope) {
    scope.installModules(SeasonsModule(this))
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    return if (item.itemId == R.id.itemShare) {
      presenter.share()
      true
    } else {
      super.onOptionsItemSelected(item)
    }
  }

  override fun createAdapter(): TabPagerAdapter {
    // One page per season, with labels numbered from 1, so index 0 is shown as season 1.
    return TabPagerAdapter(requireContext(), childFragmentManager, Array(seasonCount) { index ->
      TitleConfig(EpisodeListFragment.viewCreator(index), getString(R.string.format_season_d, index + 1))
    })
  }

  override fun createTabLayout(): TabLayout? {
    return super.createTabLayout()?.also {
      // Scrollable mode keeps tabs readable when there are many seasons.
      it.tabMode = TabLayout.MODE_SCROLLABLE
      it.a(tabListener)
    }
  }

  override fun onResume() {
    super.onResume()
    presenter.resume()
  }

  override fun onPositionChanged(position: Int) {
    snackbar.show(view, position, this)
  }

  override fun onDestroyView() {
    // The listener and the cached title view are released with the view, so no old tab view is
    // kept alive.
    tabLayout?.b(tabListener)
    selectedTabView = null
    // The offset listener is passed to the toolbar binder before the view goes away.
    attachOffsetListener(launchActivity, offsetListener)
    super.onDestroyView()
  }

  companion object {

    fun newInstance(seasonId: Int, seasonCount: Int): SeasonsFragment {
      val fragment = SeasonsFragment()
      val bundle = Bundle(2)
      bundle.putInt("sf.EXTRA_0", seasonId)
      bundle.putInt("sf.EXTRA_1", seasonCount)
      fragment.g(bundle)
      return fragment
    }
  }

  override fun onClick(v: View?) {
    presenter.retry()
  }
}
