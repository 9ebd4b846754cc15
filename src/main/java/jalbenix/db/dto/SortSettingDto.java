/*
 * Holds one sort setting: an id, a name and five sort id and order pairs, all Strings;
 * SortSettingDao writes each field to the SORT_SETTING column of the same name.
 */
package jalbenix.db.dto;

public class SortSettingDto {

     public String setId                    ;
     public String setName                  ;
     public String sort1Id                  ;
     public String sort1Order               ;
     public String sort2Id                  ;
     public String sort2Order               ;
     public String sort3Id                  ;
     public String sort3Order               ;
     public String sort4Id                  ;
     public String sort4Order               ;
     public String sort5Id                  ;
     public String sort5Order               ;

}
