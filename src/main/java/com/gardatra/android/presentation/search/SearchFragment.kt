/*
 * Shows a search field inside the host activity's toolbar, with a results list below it. Typed
 * text goes to the injected debouncer, which calls onQuery, and onQuery forwards the text to the
 * presenter. The presenter's results back the list adapter, and a tap passes only its position
 * back. The text is kept in searchQuery across onPause/onStart and saved state. The toolbar view
 * is added in onViewCreated and removed in onDestroyView.
 */
package com.gardatra.android.presentation.search

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.gardatra.android.R
import com.gardatra.android.data.model.WithIdentifier
import com.gardatra.android.di.module.SearchFragmentModule
import com.gardatra.android.presentation.base.BaseListFragment
import com.gardatra.android.presentation.base.adapter.ProviderAdapter
import com.gardatra.android.presentation.widget.SpacingItemDecoration
import com.gardatra.android.presentation.widget.StickyHeaderDecoration
import com.gardatra.android.ui.extensions.GeneralExtensionsKt
import javax.inject.Inject
import toothpick.Scope

class SearchFragment: BaseListFragment<ProviderAdapter<WithIdentifier>>(), View.OnClickListener, SearchDebouncer.DebounceCallback,
                      SearchContract.SearchScreen {

    companion object {
        private const val EXTRA_SEARCH_QUERY = "sf.EXTRA_0"
    }

    @Inject lateinit var presenter: SearchContract.SearchCallbacks
    @Inject lateinit var inputMethodManager: InputMethodManager
    @Inject lateinit var debouncer: SearchDebouncer

    /**
     * Holds the last text read from the field in onPause or restored in onCreate; onStart writes
     * it back into the field.
     */
    private var searchQuery = ""
    private lateinit var searchLayout: FrameLayout
    private lateinit var editText: EditText
    private lateinit var imageClear: ImageView

    private val textWatcher = object : TextWatcher{
        override fun afterTextChanged(s: Editable?) {
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // The clear button shows only while the field holds non-blank text, yet every change,
            // clearing included, is posted to the debouncer.
            GeneralExtensionsKt.setVisible(imageClear, !s.isBlank())
            debouncer.postQuery(s.toString())
        }
    }

    private val scrollListener = object : RecyclerView.OnScrollListener(){
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            // Any scroll state change, including the start of a drag, hides the keyboard while the
            // field has focus.
            if (editText.isFocused) {
                GeneralExtensionsKt.hideKeyboard(inputMethodManager, editText)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        editText.setText(searchQuery, TextView.BufferType.EDITABLE)
        // Puts the cursor after the restored text: after "abc" it sits at index 3.
        editText.setSelection(searchQuery.length)
    }

    override fun setupRecyclerView(context: Context, recyclerView: RecyclerView) {
        super.setupRecyclerView(context, recyclerView)
        recyclerView.layoutAnimation = AnimationUtils.loadLayoutAnimation(context, R.anim.la_appear)
        recyclerView.addOnScrollListener(scrollListener)
        recyclerView.addItemDecoration(SpacingItemDecoration(context, R.dimen.spacing_x2,
                                                             true))
        recyclerView.addItemDecoration(StickyHeaderDecoration(recyclerView, SearchCategoryAdapter(), false))
    }

    override fun onItemClick(holder: RecyclerView.ViewHolder, position: Int, type: Int) {
        presenter.onItemSelected(position)
    }

    @SuppressLint("InflateParams")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The search field lives in the activity's toolbar; when there is no activity or toolbar,
        // the field setup below is skipped.
        val toolbar: Toolbar = launchActivity?.findViewById(R.id.toolbar) ?: return
        // Inflated with no parent, which is why the lint warning is suppressed, then given toolbar
        // layout params so it fills the toolbar.
        searchLayout = layoutInflater.inflate(R.layout.layout_search, null) as FrameLayout
        searchLayout.layoutParams = Toolbar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                                        ViewGroup.LayoutParams.MATCH_PARENT)
        imageClear = searchLayout.findViewById(R.id.imageClear)
        imageClear.setOnClickListener(this)
        editText = searchLayout.findViewById(R.id.editText)
        editText.addTextChangedListener(textWatcher)
        editText.requestFocus()
        // Focusing the field and forcing soft input opens the keyboard as soon as the screen
        // appears.
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
        toolbar.addView(searchLayout)
    }

    override fun bindScope(scope: Scope) {
        scope.installModules(SearchFragmentModule(this))
    }

    override fun onQuery(query: String) {
        // Reached from the debouncer on the field's view thread, carrying the latest text after
        // the delay.
        presenter.onQueryChanged(query)
    }

    override fun createAdapter(): ProviderAdapter<WithIdentifier> {
        // The provider and the result adapter both read the presenter's results collection, so
        // they index the same rows.
        return ProviderAdapter(presenter.results, SearchResultAdapter(this, localizer, presenter.results),
                                 SearchStateAdapter())
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releasing stops the debouncer's looper and clears its callback reference, so a queued
        // notification finds no fragment to call.
        debouncer.release()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(EXTRA_SEARCH_QUERY, searchQuery)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps the current value when the bundle holds no saved query.
        savedInstanceState?.let { bundle->
            searchQuery = bundle.getString(EXTRA_SEARCH_QUERY, searchQuery)
        }
    }

    override fun onDestroyView() {
        // The toolbar belongs to the activity and outlives this view, so the search field is taken
        // out of it here.
        launchActivity?.findViewById<Toolbar>(R.id.toolbar)?.removeView(searchLayout)
        super.onDestroyView()
    }

    override fun onClick(v: View) {
        // Clearing the text fires the watcher, which hides this button and posts an empty query
        // that the presenter ignores as blank.
        editText.setText(null)
    }

    override fun onPause() {
        super.onPause()
        GeneralExtensionsKt.hideKeyboard(inputMethodManager, editText)
        // Saving the text here lets onStart restore it and onSaveInstanceState store it.
        searchQuery = editText.text.toString()
    }
}
