package net.minecraft.client.renderer;

import com.mojang.blaze3d.pipeline.RenderPipeline;

/// Stand-in for Minecraft 26.2's RenderPipelines: the pipeline the GUI draws textures with.
public class RenderPipelines {
	public static final RenderPipeline GUI_TEXTURED = new RenderPipeline("pipeline/gui_textured");
}
