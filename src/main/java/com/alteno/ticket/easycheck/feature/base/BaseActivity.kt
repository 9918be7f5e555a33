/*
 * Fixes each screen's start-up order: the layoutId layout is set, then initView gets the saved
 * state, then initData runs against views that already exist.
 */
package com.alteno.ticket.easycheck.feature.base

import android.app.Activity
import android.os.Bundle

abstract class BaseActivity : Activity() {

    abstract val layoutId: Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutId)
        initView(savedInstanceState)
        initData()
    }

    abstract fun initView(savedInstanceState: Bundle?)

    abstract fun initData()
}
