/*
 * Lets the user edit the app's server settings and restarts the process when they change. onCreate
 * wires up the drop-down suggestions and switches, fills the fields from the config read through
 * DriverApplication, and keeps that config as initialConfig. The save button parses the ports and
 * builds a new DriverServerConfig from the fields plus two API URLs carried over from
 * initialConfig. It writes the new config and triggers a restart only when it differs from
 * initialConfig, then finishes with RESULT_OK.
 */
package eu.velromex.driver.startup

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.jakewharton.processphoenix.ProcessPhoenix
import eu.velromex.driver.DriverApplication
import eu.velromex.driver.DriverServerConfig
import eu.velromex.driver.databinding.ActivityServerConfigBinding
import eu.velromex.driver.ui.adapter.NoFilterArrayAdapter
import timber.log.Timber

class ServerConfigActivity : AppCompatActivity() {

    private lateinit var binding: ActivityServerConfigBinding

    /**
     * Config loaded in onCreate. Save compares against it and copies searchApiUrl and mapsApiUrl
     * from it, because the screen has no fields for them.
     */
    private lateinit var initialConfig: DriverServerConfig

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        Timber.d("[track] onCreate")
        super.onCreate(savedInstanceState)
        binding = ActivityServerConfigBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window.setSoftInputMode(SOFT_INPUT_ADJUST_RESIZE)

        // Fixed suggestions for the server address field.
        binding.serverAddressTextview.setAdapter(
            NoFilterArrayAdapter(
                this,
                android.R.layout.select_dialog_item,
                listOf("primary.server.example", "secondary.server.example")
            )
        )
        // Choosing a server suggestion fills the payment URL with the payment suggestion at the
        // same position. The first server therefore pairs with the test billing URL and the second
        // with the other one, so both lists must keep the same order and length.
        binding.serverAddressTextview.setOnItemClickListener { _, _, position, _ ->
            binding.paymentUrlTextview.setText(((binding.paymentUrlTextview.adapter as NoFilterArrayAdapter).getItem(position)))
        }
        // Any touch opens the full suggestion list. Returning false lets the field still handle
        // the touch as usual, so typing a custom value keeps working.
        binding.serverAddressTextview.setOnTouchListener { _, _ ->
            binding.serverAddressTextview.showDropDown()
            binding.serverAddressTextview.performClick()
            false
        }

        // Flipping the switch swaps which port field is shown.
        binding.tcpMqttSwitch.setOnCheckedChangeListener { _, checked ->
            onSwitchToMqtt(checked)
        }

        binding.fusedLocationApiSwitch.setOnCheckedChangeListener { button, checked ->
            button.text = if (checked) {
                "Fused location api"
            } else {
                "Location service api"
            }
        }

        // Suggested TCP ports. The same touch-to-open pattern is used below for the MQTT port and
        // the payment URL fields.
        binding.tcpPortTextview.setAdapter(
            NoFilterArrayAdapter(
                this,
                android.R.layout.select_dialog_item,
                arrayOf(2230, 2221, 2222).map { it.toString() }
            )
        )
        binding.tcpPortTextview.setOnTouchListener { _, _ ->
            binding.tcpPortTextview.showDropDown()
            binding.tcpPortTextview.performClick()
            false
        }

        binding.mqttPortTextview.setAdapter(
            NoFilterArrayAdapter(
                this,
                android.R.layout.select_dialog_item,
                arrayOf(11883).map { it.toString() }
            )
        )
        binding.mqttPortTextview.setOnTouchListener { _, _ ->
            binding.mqttPortTextview.showDropDown()
            binding.mqttPortTextview.performClick()
            false
        }

        binding.paymentUrlTextview.setAdapter(
            NoFilterArrayAdapter(
                this,
                android.R.layout.select_dialog_item,
                listOf("https://billing-test.server.example:44334", "https://billing.server.example")
            )
        )
        binding.paymentUrlTextview.setOnTouchListener { _, _ ->
            binding.paymentUrlTextview.showDropDown()
            binding.paymentUrlTextview.performClick()
            false
        }

        // Populate the fields from the stored config before any save can happen.
        val serverConfig: DriverServerConfig = (application as DriverApplication).readServerConfig()
        binding.serverAddressTextview.setText(serverConfig.serverAddress)
        binding.tcpMqttSwitch.isChecked = serverConfig.mqttMode
        // Called directly because setting isChecked fires the listener only when the state
        // changes. With a stored TCP mode and an unchecked switch, the port fields would otherwise
        // keep their layout visibility.
        onSwitchToMqtt(binding.tcpMqttSwitch.isChecked)
        binding.tcpPortTextview.setText(serverConfig.tcpPort.toString())
        binding.mqttPortTextview.setText(serverConfig.mqttPort.toString())
        binding.engineeringModeSwitch.isChecked = serverConfig.engineeringMode
        binding.paymentUrlTextview.setText(serverConfig.paymentUrl)
        binding.fileLoggingSwitch.isChecked = serverConfig.useFileLogging
        binding.fusedLocationApiSwitch.isChecked = serverConfig.useFusedLocationApi
        initialConfig = serverConfig

        binding.saveServerToPreferences.setOnClickListener {
            // toIntOrNull gives null for empty, non-numeric or out-of-range text, e.g. "22a" or
            // "99999999999". Both ports must parse even though one field is hidden.
            val tcpPort = binding.tcpPortTextview.text.toString().toIntOrNull()
            val mqttPort = binding.mqttPortTextview.text.toString().toIntOrNull()
            if (tcpPort == null || mqttPort == null) {
                Toast.makeText(this, "Invalid port", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            val newServerConfig = DriverServerConfig(
                serverAddress = binding.serverAddressTextview.text.toString(),
                mqttMode = binding.tcpMqttSwitch.isChecked,
                tcpPort = tcpPort,
                mqttPort = mqttPort,
                engineeringMode = binding.engineeringModeSwitch.isChecked,
                useFileLogging = binding.fileLoggingSwitch.isChecked,
                useFusedLocationApi = binding.fusedLocationApiSwitch.isChecked,
                searchApiUrl = initialConfig.searchApiUrl,
                mapsApiUrl = initialConfig.mapsApiUrl,
                paymentUrl = binding.paymentUrlTextview.text.toString()
            )

            (application as DriverApplication).run {
                // When initialConfig judges the new config to be a different server, the stored
                // driver_account entry is removed. commit writes synchronously, so the removal is
                // on disk before the restart below.
                if (initialConfig.isNewServerConfig(newServerConfig)) {
                    getSharedPreferences("gocabprefs", Context.MODE_PRIVATE).edit()
                        .remove("driver_account").commit()
                }
                // Only a config that does not equal the loaded one is persisted. The process is
                // then restarted so the whole app starts with the new settings.
                if (initialConfig != newServerConfig) {
                    writeServerConfig(newServerConfig)
                    Toast.makeText(this, "Restarting app...", Toast.LENGTH_SHORT).show()
                    ProcessPhoenix.triggerRebirth(this)
                }
            }

            // Runs whether or not a restart was triggered. With no changes, saving just closes the
            // screen with RESULT_OK.
            val intent = Intent()
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    /**
     * Shows only the port field for the chosen transport. The hidden field keeps its text and is
     * still parsed on save.
     */
    private fun onSwitchToMqtt(checked: Boolean) {
        binding.tcpMqttSwitch.text = if (checked) "MQTT" else "TCP"
        if (checked) {
            binding.tcpPortTitle.visibility = View.GONE
            binding.tcpPortTextview.visibility = View.GONE
            binding.mqttPortTitle.visibility = View.VISIBLE
            binding.mqttPortTextview.visibility = View.VISIBLE
        } else {
            binding.tcpPortTitle.visibility = View.VISIBLE
            binding.tcpPortTextview.visibility = View.VISIBLE
            binding.mqttPortTitle.visibility = View.GONE
            binding.mqttPortTextview.visibility = View.GONE
        }
    }

    /**
     * Empty on purpose, so the screen can be left only through the save button.
     */
    override fun onBackPressed() {
        // disable back btn press
    }
}
