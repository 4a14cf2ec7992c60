package adstructurelist;

import adstructure.AdStructure;

import java.util.ArrayList;

/** The AD structures of one Bluetooth LE advertisement, in order. */
public final class AdStructureList extends ArrayList<AdStructure> {
}
