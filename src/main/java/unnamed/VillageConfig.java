/*
 * Holds a layered settings value: a list of block runs stacked by offset, a biome id, and a map of
 * named groups, each a map of string keys to values. parse reads the semicolon-separated text form
 * and falls back to createDefault on unusable input. The private helpers turn the run list into
 * BlockEntry objects with running offsets, and toString writes the text form back.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Layer settings made of a list of block runs, a biome id and named property groups.
 */
public class VillageConfig {
    private final List blockEntries = new ArrayList();
    private final Map properties = new HashMap();
    private int biomeId = 0;

    public int getBiomeId() {
        return biomeId;
    }

    public void setBiomeId(int v) {
        this.biomeId = v;
    }

    public Map getProperties() {
        return this.properties;
    }

    public List getBlockEntries() {
        return this.blockEntries;
    }

    /**
     * Offsets are running totals of the earlier counts, so counts 1, 2 and 1 give offsets 0, 1 and
     * 3.
     */
    public void updateOffsets() {
        int offset = 0;

        BlockEntry entry;
        for (Iterator iterator = this.blockEntries.iterator(); iterator.hasNext(); offset += entry.getCount()) {
            entry = (BlockEntry) iterator.next();
            entry.setOffset(offset);
        }

    }

    @Override
    public String toString() {
        StringBuilder result = new StringBuilder();
        // Output always states version 2, whatever version was parsed.
        result.append(2);
        result.append(";");

        for (int i = 0; i < this.blockEntries.size(); ++i) {
            if (i > 0) {
                result.append(",");
            }

            result.append(((BlockEntry) this.blockEntries.get(i)).toString());
        }

        result.append(";");
        result.append(this.biomeId);
        // Groups follow the maps' iteration order. Names are lowercased, keys and values are
        // written as stored, and a group with an empty map is written as its bare name.
        if (!this.properties.isEmpty()) {
            result.append(";");
            int count = 0;

            for (Map.Entry entry : (Set<Map.Entry>) this.properties.entrySet()) {
                if (count++ > 0) {
                    result.append(",");
                }

                result.append(((String) entry.getKey()).toLowerCase());
                Map values = (Map) entry.getValue();
                if (!values.isEmpty()) {
                    result.append("(");
                    int valueCount = 0;

                    for (Map.Entry entry1 : (Set<Map.Entry>) values.entrySet()) {
                        if (valueCount++ > 0) {
                            result.append(" ");
                        }

                        result.append((String) entry1.getKey());
                        result.append("=");
                        result.append((String) entry1.getValue());
                    }

                    result.append(")");
                }
            }
        } else {
            // With no groups the text ends in an empty field. parse then finds an empty group
            // list, adds nothing, and does not add the default group either.
            result.append(";");
        }

        return result.toString();
    }

    private static BlockEntry parseBlockEntry(String text, int offset) {
        // Without an x, the whole text is the id part and the count stays 1.
        String[] tokens = text.split("x", 2);
        int count = 1;
        int data = 0;
        if (tokens.length == 2) {
            try {
                count = Integer.parseInt(tokens[0]);
                // Counts are clamped so that all runs together stop at 256: at offset 200, a count
                // of 100 becomes 56. Negative counts become 0, and a count that does not parse
                // fails the entry.
                if (offset + count >= 256) {
                    count = 256 - offset;
                }

                if (count < 0) {
                    count = 0;
                }
            } catch (Throwable e) {
                return null;
            }
        }

        int blockId;
        try {
            // The id part is id or id:data. An id with no entry in blocksById becomes 0 with data
            // 0, and data outside 0 to 15 becomes 0. Any parse error or exception, such as an id
            // outside the array, gives null.
            String[] idAndData = tokens[tokens.length - 1].split(":", 2);
            blockId = Integer.parseInt(idAndData[0]);
            if (idAndData.length > 1) {
                data = Integer.parseInt(idAndData[1]);
            }

            if (Block.blocksById[blockId] == null) {
                blockId = 0;
                data = 0;
            }

            if (data < 0 || data > 15) {
                data = 0;
            }
        } catch (Throwable e) {
            return null;
        }

        BlockEntry result = new BlockEntry(count, blockId, data);
        result.setOffset(offset);
        return result;
    }

    private static List parseBlockEntries(String text) {
        if (text != null && text.length() >= 1) {
            List sequence = new ArrayList();
            // Offsets add up the clamped counts, so each entry's clamp sees the total so far; one
            // bad entry makes the whole list null.
            String[] parts = text.split(",");
            int offset = 0;

            for (int j = 0; j < parts.length; ++j) {
                String part = parts[j];
                BlockEntry blockEntry = parseBlockEntry(part, offset);
                if (blockEntry == null) {
                    return null;
                }

                sequence.add(blockEntry);
                offset += blockEntry.getCount();
            }

            return sequence;
        } else {
            return null;
        }
    }

    // Format: [version;]entries[;biomeId[;name(key=value ...),...]]
    public static VillageConfig parse(String text) {
        if (text == null) {
            return createDefault();
        } else {
            // The -1 limit keeps empty trailing fields. A single field is read as version 0
            // holding only the run list. Otherwise the first field is the version, 0 when it does
            // not parse, and versions outside 0 to 2 give the default.
            String[] data = text.split(";", -1);
            int version = data.length == 1 ? 0 : MathHelper.parseIntOrDefault(data[0], 0);
            if (version >= 0 && version <= 2) {
                VillageConfig result = new VillageConfig();
                int idx = data.length == 1 ? 0 : 1;
                List blockEntries = parseBlockEntries(data[idx++]);
                if (blockEntries != null && !blockEntries.isEmpty()) {
                    result.getBlockEntries().addAll(blockEntries);
                    result.updateOffsets();
                    int biomeId = Textures.defaultEntry.id;
                    // The biome id and the properties are read only for versions above 0.
                    if (version > 0 && data.length > idx) {
                        // A biome field that does not parse keeps Textures.defaultEntry.id.
                        biomeId = MathHelper.parseIntOrDefault(data[idx++], biomeId);
                    }

                    result.setBiomeId(biomeId);
                    if (version > 0 && data.length > idx) {
                        // Each comma-separated group is a name, optionally followed by (key=value
                        // key=value). A name is stored even when its parentheses are missing,
                        // unclosed or empty, and pairs without = are dropped. For example, a(k=v
                        // x) gives group a with only k=v.
                        String[] tokens = data[idx++].toLowerCase().split(",");

                        for (int j = 0; j < tokens.length; ++j) {
                            String token = tokens[j];
                            String[] parts = token.split("\\(", 2);
                            HashMap args = new HashMap();
                            if (parts[0].length() > 0) {
                                result.getProperties().put(parts[0], args);
                                if (parts.length > 1 && parts[1].endsWith(")") && parts[1].length() > 1) {
                                    String[] args1 = parts[1].substring(0, parts[1].length() - 1).split(" ");

                                    for (int i1 = 0; i1 < args1.length; ++i1) {
                                        String[] sides = args1[i1].split("=", 2);
                                        if (sides.length == 2) {
                                            args.put(sides[0], sides[1]);
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        // With no group field, or for version 0, the group village is added with
                        // no keys.
                        result.getProperties().put("village", new HashMap());
                    }

                    return result;
                } else {
                    return createDefault();
                }
            } else {
                return createDefault();
            }
        }
    }

    public static VillageConfig createDefault() {
        // The default has three runs, one, two and one block high, at offsets 0, 1 and 3, plus the
        // default biome id and an empty village group.
        VillageConfig result = new VillageConfig();
        result.setBiomeId(Textures.defaultEntry.id);
        result.getBlockEntries().add(new BlockEntry(1, Block.bedrockBlock.blockId));
        result.getBlockEntries().add(new BlockEntry(2, Block.dirtBlock.blockId));
        result.getBlockEntries().add(new BlockEntry(1, Block.grassBlock.blockId));
        result.updateOffsets();
        result.getProperties().put("village", new HashMap());
        return result;
    }
}
