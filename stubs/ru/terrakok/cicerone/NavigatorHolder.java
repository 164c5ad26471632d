// Stand-in for ru.terrakok.cicerone.NavigatorHolder (Cicerone 3.x, not served here): where the
// visible activity attaches its navigator while it is in the foreground.
package ru.terrakok.cicerone;

public interface NavigatorHolder {
    void setNavigator(Navigator navigator);

    void removeNavigator();
}
