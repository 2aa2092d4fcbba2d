// Stand-in for the GLFW mouse: a real GLFW needs a window and a display; the example host
// presses and releases buttons through setMouseButton.
package org.lwjgl.glfw;

public final class GLFW {
    public static final int GLFW_RELEASE = 0;
    public static final int GLFW_PRESS = 1;
    public static final int GLFW_MOUSE_BUTTON_RIGHT = 1;
    private static final int[] BUTTONS = new int[8];

    private GLFW() {}

    /**
     * Window ignored, unlike real GLFW.
     */
    public static int glfwGetMouseButton(long window, int button) { return BUTTONS[button]; }

    public static void setMouseButton(int button, int action) { BUTTONS[button] = action; }
}
