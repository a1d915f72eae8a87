// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraftforge.client.event;

import net.minecraftforge.fml.common.eventhandler.Event;

/** The moment to register item models and state mappers. */
public class ModelRegistryEvent extends Event {
}
