/*
 * Empty lifecycle observer class with no callbacks or state.
 */
package com.info.comman;

import androidx.lifecycle.LifecycleObserver;

public class UpdateManager implements LifecycleObserver {
}
