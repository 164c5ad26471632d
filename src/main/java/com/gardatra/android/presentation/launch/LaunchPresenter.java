package com.gardatra.android.presentation.launch;

import ru.terrakok.cicerone.Router;

/**
 * The drawer's screens are roots, so picking one clears the back stack; search opens on top.
 */
public final class LaunchPresenter implements LaunchContract.Presenter {
    private final Router router;

    public LaunchPresenter(Router router) {
        this.router = router;
    }

    @Override
    public void initialize(boolean restored) {
        // A restored activity gets its fragments back from the fragment manager.
        if (!restored) {
            // The key must match a screen the router's navigator can create.
            router.newRootScreen("screen_popular");
        }
    }

    @Override
    public void openScreen(String screenKey) {
        router.newRootScreen(screenKey);
    }

    @Override
    public void openSearch() {
        // Pushed on top of the current root, so going back returns to that root.
        router.navigateTo("screen_search");
    }
}
