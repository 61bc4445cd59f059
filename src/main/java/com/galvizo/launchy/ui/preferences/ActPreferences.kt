/*
 * Hosts the settings screen: it inflates a layout with a toolbar and a container, closes on the
 * toolbar's navigation button, and fills the container with a FragPreferences.
 */
package com.galvizo.launchy.ui.preferences

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.appbar.MaterialToolbar
import com.galvizo.launchy.R

class ActPreferences : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.act_preferences)

        val topAppBar = findViewById<MaterialToolbar>(R.id.toolbar)!!
        topAppBar.setNavigationOnClickListener {
            finish()
        }

        // Using replace rather than add means a recreated activity swaps in a fresh fragment
        // instead of stacking a second one.
        supportFragmentManager.beginTransaction().replace(R.id.settings_container, FragPreferences()).commit()
    }

}
