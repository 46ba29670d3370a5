/*
 * Entry point that wires every bundled feature into one mod. The constructor takes the mod event
 * bus, registers the creative tabs, passes the same bus to each feature's init so it can register
 * its own content, and finally listens for creative tab building. When the killer-items tab is
 * built, the sack item is added directly and every other feature adds its own entries.
 */
package com.ixvarel;

import com.afterpiece.tonic.AfterpieceTonic;
import com.landato.CartersSparkMod;
import com.ixvarel.trapper.TrapSack;
import com.example.derangeddagger.DerangedDagger;
import com.example.nightmareglove.NightmareGlove;
import com.example.nightshroud.NightShroud;
import com.fazbearsfright.FazbearsFright;
import com.obranor.phantasmstick.PhantasmStick;
import com.quantum.instantiation.QuantumInstantiationMod;
import com.reignofdarkness.ReignOfDarkness;

import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod(IxvaRelMod.MODID)
public class IxvaRelMod {
    public static final String MODID = "ixvarel";

    public IxvaRelMod() {
        // Each init below gets this same bus, so all feature registrations go through the one mod
        // bus obtained during construction.
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
        ModCreativeTabs.TABS.register(modEventBus);
        TrapSack.init(modEventBus);
        AfterpieceTonic.init(modEventBus);
        CartersSparkMod.init(modEventBus);
        DerangedDagger.init(modEventBus);
        FazbearsFright.init(modEventBus);
        NightShroud.init(modEventBus);
        NightmareGlove.init(modEventBus);
        PhantasmStick.init(modEventBus);
        QuantumInstantiationMod.init(modEventBus);
        ReignOfDarkness.init(modEventBus);
        modEventBus.addListener(this::addCreative);
    }

    private void addCreative(BuildCreativeModeTabContentsEvent event) {
        // The build event fires once per tab, so this key check keeps the additions to the
        // killer-items tab instead of every tab.
        if (event.getTabKey() == ModCreativeTabs.KILLER_ITEMS_TAB.getKey()) {
            event.accept(TrapSack.SACK);
            AfterpieceTonic.addCreative(event);
            CartersSparkMod.addCreative(event);
            DerangedDagger.addCreative(event);
            FazbearsFright.addCreative(event);
            NightShroud.addCreative(event);
            NightmareGlove.addCreative(event);
            PhantasmStick.addCreative(event);
            QuantumInstantiationMod.addCreative(event);
            ReignOfDarkness.addCreative(event);
        }
    }
}
