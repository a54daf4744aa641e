// Stand-in for the Fabric API packet sender; nothing is sent here.
package net.fabricmc.fabric.api.networking.v1;

/** Sends packets to the other side. */
public interface PacketSender {
}
