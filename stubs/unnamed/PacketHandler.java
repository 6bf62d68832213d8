// Stand-in for the host game's class PacketHandler: only the members this project calls.
package unnamed;

/**
 * One hook per packet type; a handler overrides the ones it acts on.
 */
public abstract class PacketHandler {

    public boolean isServerHandler() {
        return false;
    }

    /**
     * Lets packets that allow it be handled as soon as they arrive.
     */
    public boolean canProcessPacketsAsync() {
        return false;
    }

    public void onDisconnect(String reason, Object[] args) {
    }

    public void handle(AnimationPacket packet) {
    }

    public void handle(AttachEntityPacket packet) {
    }

    public void handle(BaseEntityPacket packet) {
    }

    public void handle(BedPositionPacket packet) {
    }

    public void handle(BlockActionPacket packet) {
    }

    public void handle(BlockActionPacket2 packet) {
    }

    public void handle(BlockChangePacket packet) {
    }

    public void handle(BlockProgressPacket packet) {
    }

    public void handle(BookEditPacket packet) {
    }

    public void handle(ChatPacket packet) {
    }

    public void handle(ChunkBulkPacket packet) {
    }

    public void handle(ChunkDataPacket packet) {
    }

    public void handle(CollectPacket packet) {
    }

    public void handle(CompletionRequest packet) {
    }

    public void handle(DestroyEntitiesPacket packet) {
    }

    public void handle(EncryptionRequestPacket packet) {
    }

    public void handle(EntityActionPacket packet) {
    }

    public void handle(EntityEffectPacket packet) {
    }

    public void handle(EntityEffectPacket2 packet) {
    }

    public void handle(EntityEquipmentPacket packet) {
    }

    public void handle(EntityIdPacket packet) {
    }

    public void handle(EntityStatusPacket packet) {
    }

    public void handle(EntityVelocityPacket packet) {
    }

    public void handle(ExperiencePacket packet) {
    }

    public void handle(HandshakePacket packet) {
    }

    public void handle(HeldItemChangePacket packet) {
    }

    public void handle(InputPacket packet) {
    }

    public void handle(ItemDataPacket packet) {
    }

    public void handle(ItemSlotPacket packet) {
    }

    public void handle(KeepAlivePacket packet) {
    }

    public void handle(KickPacket packet) {
    }

    public void handle(MapChunkPacket packet) {
    }

    public void handle(MapInfoPacket packet) {
    }

    public void handle(MultiBlockChangePacket packet) {
    }

    public void handle(NamedSoundPacket packet) {
    }

    public void handle(PacketChunk packet) {
    }

    public void handle(PacketCoords packet) {
    }

    public void handle(PacketCustomPayload packet) {
    }

    public void handle(PacketEntityTeleport packet) {
    }

    public void handle(PacketSetItem packet) {
    }

    public void handle(PacketSingleByte packet) {
    }

    public void handle(PacketSlotState packet) {
    }

    public void handle(PacketTextInfo packet) {
    }

    public void handle(PlaceBlockPacket packet) {
    }

    public void handle(PlayerListPacket packet) {
    }

    public void handle(PositionPacket packet) {
    }

    public void handle(ProgressBarPacket packet) {
    }

    public void handle(SecretKeyPacket packet) {
    }

    public void handle(SetSlotPacket packet) {
    }

    public void handle(SignUpdatePacket packet) {
    }

    public void handle(SpawnEntityPacket packet) {
    }

    public void handle(SpawnExpOrbPacket packet) {
    }

    public void handle(SpawnMobPacket packet) {
    }

    public void handle(SpawnObjectPacket packet) {
    }

    public void handle(SpawnPaintingPacket packet) {
    }

    public void handle(SpawnPlayerPacket packet) {
    }

    public void handle(SpawnPositionPacket packet) {
    }

    public void handle(StatisticPacket packet) {
    }

    public void handle(TradeListPacket packet) {
    }

    public void handle(UseEntityPacket packet) {
    }

    public void handle(UuidPacket packet) {
    }

    public void handle(WindowClickPacket packet) {
    }

    public void handle(WindowContentsPacket packet) {
    }

    public void handle(WindowPropertyPacket packet) {
    }
}
