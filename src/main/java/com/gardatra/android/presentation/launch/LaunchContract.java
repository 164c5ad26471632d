package com.gardatra.android.presentation.launch;

/**
 * Contract between LaunchActivity and the presenter that picks the screen shown in its container.
 */
public interface LaunchContract {
    interface View {
    }

    interface Presenter {
        /**
         * Opens the first screen unless the activity is being restored with its screens.
         */
        void initialize(boolean restored);

        /**
         * LaunchPresenter opens this key as a new root, which clears the back stack.
         */
        void openScreen(String screenKey);

        void openSearch();
    }
}
