package net.fabricmc.api;

/** Stand-in for Fabric API's client entrypoint. */
public interface ClientModInitializer {
    void onInitializeClient();
}
