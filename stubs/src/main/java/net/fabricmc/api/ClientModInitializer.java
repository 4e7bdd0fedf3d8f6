package net.fabricmc.api;

/** Stand-in for Fabric API's client entrypoint: the loader calls it once on the client. */
public interface ClientModInitializer {
    void onInitializeClient();
}
