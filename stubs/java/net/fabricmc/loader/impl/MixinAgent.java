// Stand-in for Fabric Loader's launcher: a Java agent applying the mods' mixins with the real Mixin library.
package net.fabricmc.loader.impl;

import com.llamalad7.mixinextras.MixinExtrasBootstrap;

import java.lang.instrument.*;
import java.lang.reflect.Method;
import java.security.ProtectionDomain;

import net.fabricmc.loader.api.FabricLoader;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.*;

public final class MixinAgent {
    private static final String[] SKIPPED = {"java/", "javax/", "jdk/", "sun/", "com/sun/", "org/spongepowered/",
        "org/objectweb/asm/", "com/llamalad7/mixinextras/", "com/google/", "org/junit/", "org/apache/maven/"};

    private MixinAgent() {
    }

    public static void premain(String arguments, Instrumentation instrumentation) throws ReflectiveOperationException {
        MixinBootstrap.init();
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        FabricLoader.getInstance().getMixinConfigs().forEach(Mixins::addConfiguration);
        MixinExtrasBootstrap.init();
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        // Mixins are applied by a JVM-wide transformer for classes of every loader, whereas Fabric
        // Loader applies them in its own class loader.
        instrumentation.addTransformer(new ClassFileTransformer() {
            public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
                if (name == null || redefined != null) {
                    return null;
                }
                for (String prefix : SKIPPED) {
                    if (name.startsWith(prefix)) {
                        return null;
                    }
                }
                try {
                    return MixinService.transformer.transformClassBytes(name.replace('/', '.'), name.replace('/', '.'), bytes);
                } catch (Throwable failure) {
                    // The JVM would swallow this and load the class unmixed: stop instead.
                    System.err.println("Mixin failed on " + name);
                    failure.printStackTrace();
                    Runtime.getRuntime().halt(1);
                    return null;
                }
            }
        });
    }
}
