/*
 * Base activity that always uses the light theme and registers the application's lifecycle
 * observer. It also gives subclasses three disposable containers, emptied at pause, stop and
 * destroy. Subscriptions added to a container are disposed when the activity reaches its stage.
 */
package com.dalrira.milb.app.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.LifecycleObserver
import com.dalrira.milb.app.MilbApplication
import io.reactivex.disposables.CompositeDisposable

abstract class BaseActivity : AppCompatActivity(), LifecycleObserver {


    override fun onCreate(savedInstanceState: Bundle?) {
        // Always use the light theme
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        // The night mode is set before super.onCreate so the light theme is already in force when
        // the activity is created.
        super.onCreate(savedInstanceState)
        (application as? MilbApplication)?.let {
            // observe application lifecycle
            lifecycle.addObserver(it.lifecycleObserver)
        }
    }

    override fun onPause() {
        // clear() disposes the subscriptions but leaves the container usable, so new ones can be
        // added after the activity resumes.
        onPauseCompositeDisposable.clear()
        super.onPause()
    }

    override fun onStop() {
        onStopCompositeDisposable.clear()
        super.onStop()
    }

    override fun onDestroy() {
        onDestroyCompositeDisposable.clear()
        super.onDestroy()
    }

    /**
     * These are created when the activity is constructed, before any lifecycle callback uses them.
     */
    protected val onDestroyCompositeDisposable = CompositeDisposable()
    protected val onStopCompositeDisposable = CompositeDisposable()
    protected val onPauseCompositeDisposable = CompositeDisposable()
}
