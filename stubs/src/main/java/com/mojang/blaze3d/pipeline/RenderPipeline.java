package com.mojang.blaze3d.pipeline;

/// Stand-in for Minecraft 26.2's RenderPipeline: only its name, since the stand-in draws nothing.
public record RenderPipeline(String location) {}
