/*
 * Collects a new plan's title and content and returns them, with the fixed default image, as an OK
 * result. Backing out without Save leaves the result RESULT_CANCELED.
 */
package com.torrerix.component.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import com.torrerix.component.R
import unnamed.sec

/**
 * A new plan: its title and content; its image is R.mipmap.ic_emoji1.
 */
class PlanAddActivity : FragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_plan_add)
        wearBackground(findViewById(R.id.bg))

        findViewById<View>(R.id.addSave).setOnClickListener {
            // The text is read when Save is tapped and returned as typed, empty fields included.
            val data = Intent()
                .putExtra(sec.huren(""), findViewById<EditText>(R.id.addTitle).text.toString())
                .putExtra(sec.huren(""), findViewById<EditText>(R.id.addContent).text.toString())
                .putExtra(sec.huren(""), R.mipmap.ic_emoji1)
            // The plain RESULT_OK sets this result apart from the numbered codes the edit and sort
            // screens use.
            setResult(RESULT_OK, data)
            finish()
        }
    }
}
