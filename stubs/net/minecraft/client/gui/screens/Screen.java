// Stand-in, not the host.
package net.minecraft.client.gui.screens;

public class Screen {
}
