package com.zenrivan.core.ui.activity.main

import androidx.appcompat.app.AppCompatActivity

/**
 * The main screen that the splash opens, handing on the launch intent's extras. This version of
 * the app has no main screen content.
 */
class MainActivity : AppCompatActivity()
