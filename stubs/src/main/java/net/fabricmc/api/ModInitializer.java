package net.fabricmc.api;

/** Stand-in for Fabric API's main entrypoint. */
public interface ModInitializer {
    void onInitialize();
}
