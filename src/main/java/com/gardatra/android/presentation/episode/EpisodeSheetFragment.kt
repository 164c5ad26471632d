/*
 * Shows an episode's songs in a bottom sheet dialog, leaving data and song actions to the injected
 * presenter. On Lollipop and later it builds an OverlayBottomSheetDialog and listens to it; onShow
 * stores that dialog and hides its status bar overlay. Later sheet state changes fade the overlay
 * in when the sheet is expanded and out otherwise. onViewCreated attaches the insets listener
 * whose flag picks the error snackbar style, fills the toolbar and asks the presenter to refresh.
 * onStop detaches that listener and dismisses the sheet.
 */
package com.gardatra.android.presentation.episode

import android.animation.ValueAnimator
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.support.design.widget.BottomSheetBehavior
import android.support.design.widget.Snackbar
import android.support.v4.content.ContextCompat
import android.support.v4.view.ViewCompat
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.MenuItem
import android.view.View
import com.gardatra.android.R
import com.gardatra.android.data.model.Song
import com.gardatra.android.di.module.EpisodeFragmentModule
import com.gardatra.android.ui.extensions.GeneralExtensionsKt.requireArguments
import com.gardatra.android.ui.extensions.SnackbarExtensionsKt.styleSnackbar
import com.gardatra.android.presentation.base.ErrorSnackbar
import com.gardatra.android.presentation.base.adapter.ProviderAdapter
import com.gardatra.android.presentation.fragment.BaseSheetListFragment
import com.gardatra.android.presentation.widget.OverlayBottomSheetDialog
import toothpick.Scope

class EpisodeSheetFragment
	: BaseSheetListFragment<ProviderAdapter<Song>>(),
	DialogInterface.OnShowListener,
	View.OnClickListener,
	EpisodeContract.EpisodeView,
	OverlayBottomSheetDialog.Listener {

	companion object Factory {
		/**
		 * Both values go into the arguments under the keys that the lazy properties below read
		 * back.
		 */
		fun newInstance(seasonNumber: Int, episodeId: Int): EpisodeSheetFragment {
			val fragment = EpisodeSheetFragment()
			val args = Bundle(2)
			args.putInt("ef.EXTRA_0", seasonNumber)
			args.putInt("ef.EXTRA_1", episodeId)
			fragment.arguments = args
			return fragment
		}
	}

	lateinit var presenter: EpisodeContract.EpisodeInfoPresenter

	private lateinit var sheetDialog: OverlayBottomSheetDialog

	private var statusBarAnimator: ValueAnimator? = null

	// end value of the last started overlay animation; the same target does not restart it
	private var targetAlpha = 0F

	override fun getLayoutId() = R.layout.fragment_episode

	// -1 when the argument is missing; requireArguments fails if no arguments bundle was set at all.
	val seasonNumber by lazy {
		requireArguments(this).getInt("ef.EXTRA_0", -1)
	}

	val episodeId by lazy {
		requireArguments(this).getInt("ef.EXTRA_1", -1)
	}

	// Copies each frame's value to the overlay; it needs sheetDialog, which is only assigned in
	// onShow.
	private val animatorUpdateListener = ValueAnimator.AnimatorUpdateListener {
		val alpha = it.animatedValue as Float
		sheetDialog.statusBarOverlay.alpha = alpha
	}

	private val menuListener = object : EpisodePopupMenu() {
		override fun onMenuItemClick(item: MenuItem): Boolean {
			presenter.onSongAction(position, item.itemId)
			return true
		}
	}

	private val snackbarFactory = object : ErrorSnackbar() {
		override fun makeSnackbar(view: View, messageId: Int, duration: Int): Snackbar {
			// Any side or bottom inset gets the spacing_x8 rounded style; otherwise the base
			// snackbar is used.
			return if (insetsListener.hasWindowInsets) {
				styleSnackbar(Snackbar.make(view, messageId, duration),
					R.dimen.spacing_x8, R.drawable.shape_rounded_above_navigation)
			} else super.makeSnackbar(view, messageId, duration)
		}
	}

	private val insetsListener = WindowInsetsListener()

	// Before Lollipop the default dialog is returned and this fragment is not set as its listener.
	override fun onCreateDialog(savedInstanceState: Bundle?)
			= if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
		OverlayBottomSheetDialog(requireContext(), theme).apply {
			setListener(this@EpisodeSheetFragment)
			setOnShowListener(this@EpisodeSheetFragment)
		}
	} else {
		super.onCreateDialog(savedInstanceState)
	}!!

	// A tap on imageAction anchors the song menu to that view; any other id counts as a click on
	// the row.
	override fun onItemClick(holder: RecyclerView.ViewHolder, position: Int, id: Int) {
		when (id) {
			R.id.imageAction -> {
				val view = holder.itemView.findViewById<View>(id)
				menuListener.showMenu(view!!, position)
			}
			else -> {
				presenter.onSongClicked(position)
			}
		}
	}

	override fun onSlide(bottomSheet: View, slideOffset: Float) {}

	// Leaving the expanded state calls animateOverlayAlpha(1, 0); reaching it calls
	// animateOverlayAlpha(0, 1).
	override fun onStateChanged(bottomSheet: View, newState: Int) {
		if (newState != BottomSheetBehavior.STATE_EXPANDED) {
			animateOverlayAlpha(1F, 0F)
		} else {
			animateOverlayAlpha(0F, 1F)
		}
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		val numbers = presenter.getNumbers()
		val decorView = dialog?.window?.decorView
		// The listener's hasWindowInsets flag decides how snackbarFactory styles error messages.
		ViewCompat.setOnApplyWindowInsetsListener(decorView!!, insetsListener)
		view.findViewById<Toolbar>(R.id.toolbar)
			.setNavigationOnClickListener(this)
		view.findViewById<Toolbar>(R.id.toolbar).title = presenter.getTitle()
		view.findViewById<Toolbar>(R.id.toolbar).subtitle = getString(R.string.format_d_season_d_episode,
			numbers.first,
			numbers.second
		)
		presenter.refresh()
	}

	override fun onCreateScope(scope: Scope) {
		scope.installModules(EpisodeFragmentModule(this))
	}

	public override fun createAdapter(): ProviderAdapter<Song> = createSongAdapter()

	// The presenter supplies the song list, and EpisodeSongAdapter receives the click handler and
	// presenter.
	protected fun createSongAdapter(): ProviderAdapter<Song> {
		val songs = presenter.getSongs()
		val delegate = EpisodeSongAdapter(this, presenter)
		return ProviderAdapter(songs, delegate)
	}

	override fun showErrorMessage(messageRes: Int) {
		val decorView = dialog?.window?.decorView
		snackbarFactory.show(decorView, messageRes, null)
	}

	// The fade starts from the current animator's value, falling back to startAlpha. Because
	// targetAlpha starts at 0, a first request to fade out returns early. Expanding while a
	// fade-out sits at 0.4 cancels that fade and runs 0.4 to 1 over 400 ms.
	private fun animateOverlayAlpha(startAlpha: Float, endAlpha: Float) {
		val alpha = (statusBarAnimator?.animatedValue as? Float) ?: startAlpha
		if (targetAlpha == endAlpha) return
		targetAlpha = endAlpha
		statusBarAnimator?.cancel()
		statusBarAnimator = ValueAnimator.ofFloat(alpha, endAlpha).apply {
			duration = 400L
			addUpdateListener(animatorUpdateListener)
			start()
		}
	}

	// The overlay starts at alpha 0 to match targetAlpha; any other dialog type, or a missing
	// context, leaves sheetDialog unassigned.
	override fun onShow(shownDialog: DialogInterface?) {
		val ctx = context
		if (shownDialog is OverlayBottomSheetDialog && ctx != null) {
			sheetDialog = shownDialog
			shownDialog.statusBarOverlay!!.apply {
				setBackgroundColor(ContextCompat.getColor(ctx, R.color.colorPrimaryDark))
				alpha = 0F
			}
		}
	}

	// The sheet is dismissed on every stop, allowing state loss, so it is not kept across stops.
	override fun onStop() {
		super.onStop()
		val decorView = dialog?.window?.decorView
		ViewCompat.setOnApplyWindowInsetsListener(decorView!!, null)
		dismissAllowingStateLoss()
	}

	// Only the toolbar navigation icon uses this listener, and it closes the sheet.
	override fun onClick(v: View) {
		dismiss()
	}
}
