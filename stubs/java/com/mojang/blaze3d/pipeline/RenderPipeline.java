// Stand-in for Minecraft's RenderPipeline: only named, the stand-in draws no pixels.
package com.mojang.blaze3d.pipeline;

public record RenderPipeline(String name) {
}
