// Stand-in for the host game's class PieceList: only the members this project calls.
package unnamed;

public class PieceList {
}
