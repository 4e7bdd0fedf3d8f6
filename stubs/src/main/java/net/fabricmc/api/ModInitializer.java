package net.fabricmc.api;

/** Stand-in for Fabric API's common entrypoint: the loader calls it once at start. */
public interface ModInitializer {
    void onInitialize();
}
