/*
 * Checks how the plan screen's background follows the config server. The image from the shared
 * data folder lands in bg, and two colours with no image become a top-to-bottom gradient on the
 * root. An unreachable server leaves the screen as it was. Each test runs its own server on a free
 * port for the length of its body only.
 */
package com.torrerix.component

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import com.torrerix.component.viewmodel.CommonViewmodel
import configserver.ConfigServer
import java.net.ServerSocket
import java.nio.file.Path
import java.nio.file.Paths
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PlanBackgroundTest {

    @get:Rule
    val folder = TemporaryFolder()

    @After
    fun forgetServer() {
        // Cleared after each test so the next one does not send requests to a server that is
        // already stopped.
        System.clearProperty(CommonViewmodel.SERVER)
    }

    /**
     * The finally stops the server even when an assertion fails, so no listener outlives its test.
     */
    private fun serve(data: Path, test: (port: Int) -> Unit) {
        val server = ConfigServer.start(0, data)
        try {
            System.setProperty(CommonViewmodel.SERVER, "http://127.0.0.1:${server.address.port}")
            test(server.address.port)
        } finally {
            server.stop(0)
        }
    }

    @Test
    fun theConfiguredImageIsLoadedIntoBg() = serve(Paths.get("stubs/configserver/data")) { port ->
        val (_, fragment) = openPlanScreen()
        assertTrue(idleUntil { fragment.binding.bg.drawable != null })
        // The expected URL carries the port chosen for this run, so it changes from run to run.
        assertEquals("http://127.0.0.1:$port/plan_bg.png", fragment.bg)
        // With an image, the root gets no gradient.
        assertNull(fragment.binding.root.background)
    }

    @Test
    fun twoColoursAndNoImageMakeAGradient() {
        // A fresh folder holding only default.json serves as the config for this test; its empty
        // image lets the colours apply.
        folder.newFile("default.json")
            .writeText("""{"backgroundImg": "", "backgroundColor": ["#FF0000", "#0000FF"]}""")
        serve(folder.root.toPath()) {
            val (_, fragment) = openPlanScreen()
            assertTrue(idleUntil { fragment.binding.root.background != null })
            val gradient = fragment.binding.root.background as GradientDrawable
            // #FF0000 and #0000FF parse to Color.RED and Color.BLUE, top colour first.
            assertEquals(listOf(Color.RED, Color.BLUE), gradient.colors!!.toList())
            assertEquals(GradientDrawable.Orientation.TOP_BOTTOM, gradient.orientation)
        }
    }

    @Test
    fun noServerLeavesTheScreenAsItWas() {
        // The socket is opened and closed at once, leaving a port nothing listens on, so the
        // request is refused.
        val closedPort = ServerSocket(0).use { it.localPort }
        System.setProperty(CommonViewmodel.SERVER, "http://127.0.0.1:$closedPort")
        val (activity, fragment) = openPlanScreen()
        // The failing request runs on its own thread, so the test waits and then idles the main
        // looper to run anything it might have posted.
        Thread.sleep(500)
        idleUntil { true }
        assertNull(fragment.binding.bg.drawable)
        assertNull(fragment.binding.root.background)
        assertEquals(View.VISIBLE, fragment.binding.group.visibility)
        // The failed request must not close the screen either.
        assertTrue(!activity.isFinishing)
    }
}
