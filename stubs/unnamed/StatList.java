// Stand-in for the host game's class StatList: only the members this project calls.
package unnamed;

public class StatList {
    public static ItemProperty jumpStat = new ItemProperty("stat.jump", true);
    /**
     * One "mine block" statistic per block id with statistics enabled, counted by the server;
     * filled by init, which Block's class setup calls.
     */
    public static ItemProperty[] objectBreakStats = new ItemProperty[4096];

    public static void init() {
        for (int id = 0; id < Block.blocksById.length; ++id) {
            Block block = Block.blocksById[id];

            if (block != null && Block.enableStats[id]) {
                objectBreakStats[id] = new ItemProperty("stat.mineBlock." + block.getUnlocalizedName(), false);
            }
        }
    }
}
