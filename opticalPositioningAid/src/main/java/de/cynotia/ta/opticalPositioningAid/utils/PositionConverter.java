/*
 * Converts coil positioning data into Position ranges. convertPosition picks the conversion from
 * the runtime class of the first element only and returns an empty list for types it does not
 * recognise.
 */
package de.cynotia.ta.opticalPositioningAid.utils;

import de.cynotia.ta.common.model.messages.content.machine.actvalue.winderlevel.CoilPositioningData;
import de.cynotia.ta.opticalPositioningAid.model.Position;

import java.util.ArrayList;
import java.util.List;

/**
 * Converts lists of coil position types into {@link Position} instances.
 */
public class PositionConverter {

  public <T> List<Position> convertPosition(List<T> input) {
    List<Position> positions = new ArrayList<Position>();
    // get(0) throws on an empty list, so callers must pass at least one element.
    System.out.println(input.get(0).getClass().getName());
    
    if ( input.get(0) instanceof CoilPositioningData.CoilPosition) {
      System.out.println("TEST");
    }
    
    // Matches the nested CoilPosition class, whose binary name contains CoilPositioningData.
    if ( input.get(0).getClass().getName().contains("CoilPositioningData") ) {
      positions = convertCoilPositionToPosition(
          (List<CoilPositioningData.CoilPosition>) input);
    }
  
    return positions;
  }
  
  
  public List<Position> convertCoilPositionToPosition(List<CoilPositioningData.CoilPosition> coilPositions) {
    List<Position> positions = new ArrayList<Position>();
    for ( CoilPositioningData.CoilPosition coilPosition : coilPositions ) {
      // The end is start plus width; e.g. start 200 and width 350 give the range 200 to 550.
      positions.add(
          new Position(
              coilPosition.getStartPosition(),
              coilPosition.getStartPosition()+coilPosition.getWidth())
          );
    }
    return positions;
  }
}
