/*
 * Toothpick member injector that sets a BaseActivity's public holder field to the NavigatorHolder
 * bound in the given scope.
 */
package com.gardatra.android.presentation.base;

import ru.terrakok.cicerone.NavigatorHolder;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class BaseActivityInjector implements MemberInjector<BaseActivity>
{
	@Override
	public void inject(BaseActivity target, Scope scope)
	{
		target.holder = scope.getInstance(NavigatorHolder.class);
	}
}
