/*
 * Toothpick member injector that sets a BaseFragment's public localizer field from the given
 * scope.
 */
package com.gardatra.android.presentation.base;

import com.gardatra.android.common.Localizer;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class BaseFragmentInjector implements MemberInjector<BaseFragment>
{
	@Override
	public void inject(BaseFragment target, Scope scope) {
		target.localizer = scope.getInstance(Localizer.class);
	}
}
