// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraftforge.fml.common.network.simpleimpl;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.network.INetHandler;
import net.minecraft.network.NetHandlerPlayServer;
import net.minecraft.network.NetworkManager;
import net.minecraft.server.MinecraftServer;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.relauncher.Side;

/**
 * A message channel. The stand-in has one in-process client (on the client side) and the server's players:
 * a message is written to bytes, read back into a new instance and handed to the handler registered for the
 * receiving side, as the wire would do.
 */
public class SimpleNetworkWrapper {
    private static final Logger LOGGER = LogManager.getLogger("Network");
    /** The in-process client's connection. */
    private static final INetHandler CLIENT_CONNECTION = new INetHandler() {
    };

    private final String name;
    private final Map<Side, Map<Class<?>, IMessageHandler<IMessage, ? extends IMessage>>> handlers = new EnumMap<>(Side.class);
    private final Map<Integer, Class<?>> discriminators = new HashMap<>();

    public SimpleNetworkWrapper(String name) {
        this.name = name;
        for (Side s : Side.values()) handlers.put(s, new HashMap<>());
    }

    @SuppressWarnings("unchecked")
    public <REQ extends IMessage, REPLY extends IMessage> void registerMessage(
            Class<? extends IMessageHandler<REQ, REPLY>> handlerClass, Class<REQ> messageType, int discriminator, Side side) {
        Class<?> known = discriminators.putIfAbsent(discriminator, messageType);
        if (known != null && known != messageType) {
            throw new IllegalArgumentException("Channel " + name + ": discriminator " + discriminator + " is taken by " + known);
        }
        try {
            handlers.get(side).put(messageType,
                    (IMessageHandler<IMessage, ? extends IMessage>) handlerClass.getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot make message handler " + handlerClass.getName(), e);
        }
    }

    /** From the client to the server, as the local player's connection (the server's first player). */
    public void sendToServer(IMessage message) {
        MinecraftServer server = FMLCommonHandler.instance().getMinecraftServerInstance();
        List<EntityPlayerMP> players = server == null ? null : server.func_184103_al().func_181057_v();
        if (players == null || players.isEmpty()) {
            LOGGER.warn("Channel {}: no server player to receive {}", name, message.getClass().getSimpleName());
            return;
        }
        EntityPlayerMP player = players.get(0);
        // A player without a connection yet gets its in-process one.
        if (player.field_71135_a == null) new NetHandlerPlayServer(server, new NetworkManager(), player);
        deliver(message, Side.SERVER, player.field_71135_a);
    }

    /** From the server to that player's client; only the client side has a client in-process. */
    public void sendTo(IMessage message, EntityPlayerMP player) {
        if (FMLCommonHandler.instance().getSide() != Side.CLIENT) {
            LOGGER.debug("Channel {}: {} for {} has no in-process client", name, message.getClass().getSimpleName(), player);
            return;
        }
        deliver(message, Side.CLIENT, CLIENT_CONNECTION);
    }

    /** From the server to every other player in the entity's world. */
    public void sendToAllTracking(IMessage message, Entity entity) {
        for (EntityPlayer p : entity.field_70170_p.field_73010_i.toArray(new EntityPlayer[0])) {
            if (p != entity && p instanceof EntityPlayerMP) sendTo(message, (EntityPlayerMP) p);
        }
    }

    private void deliver(IMessage message, Side to, INetHandler connection) {
        IMessageHandler<IMessage, ? extends IMessage> handler = handlers.get(to).get(message.getClass());
        if (handler == null) {
            throw new IllegalStateException("Channel " + name + ": no " + to + " handler for " + message.getClass().getName());
        }
        ByteBuf buf = Unpooled.buffer();
        message.toBytes(buf);
        IMessage received;
        try {
            java.lang.reflect.Constructor<? extends IMessage> c = message.getClass().getDeclaredConstructor();
            c.setAccessible(true);
            received = c.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Message " + message.getClass().getName() + " has no empty constructor", e);
        }
        received.fromBytes(buf);
        IMessage reply = handler.onMessage(received, new MessageContext(connection, to));
        if (reply != null) {
            if (to == Side.SERVER) deliver(reply, Side.CLIENT, CLIENT_CONNECTION);
            else sendToServer(reply);
        }
    }
}
