/*
 * Holds one configured action as two lists of text entries, events and commands, where the last
 * space-separated token of each entry is a chance. It is serialized to and from Bukkit
 * configuration under the alias DefaultAction, but only the two lists are written, so the ID has
 * to be supplied through setID. Both converters pass entries through convertList to split off the
 * chance, and event entries are then resolved into action objects that carry their arguments.
 */
package me.syvinix.bloodmoon.defaults;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.syvinix.bloodmoon.interfaces.actions.IBloodmoonAction;
import me.syvinix.bloodmoon.statics.Statics;
import me.syvinix.bloodmoon.statics.Tuple;

import org.bukkit.configuration.serialization.ConfigurationSerializable;
import org.bukkit.configuration.serialization.SerializableAs;

@SerializableAs("DefaultAction")
public class DefaultAction implements ConfigurationSerializable {

    private String actionID;
    private List<String> events;
    private List<String> commands;

    @SuppressWarnings("unchecked")
    public DefaultAction(Map<String, Object> map){
        this.events = (List<String>) map.getOrDefault("events", new ArrayList<>());
        this.commands = (List<String>) map.getOrDefault("commands", new ArrayList<>());
    }

    public DefaultAction(String actionID){
        this.actionID = actionID;
        events = new ArrayList<>();
        commands = new ArrayList<>();
    }

    @Override
    public Map<String, Object> serialize() {
        Map<String, Object> map = new HashMap<>();
        map.put("events", events);
        map.put("commands", commands);
        return map;
    }

    public String getID(){
        return actionID;
    }

    public void setID(String actionID){
        this.actionID = actionID;
    }

    public List<String> getEvents(){
        return events;
    }

    public void addEvent(String event){
        events.add(event);
    }

    public void removeEvent(int index){
        events.remove(index);
    }

    public void removeCommand(int index){
        commands.remove(index);
    }

    public void addCommand(String command){
        commands.add(command);
    }

    public List<String> getCommands(){
        return commands;
    }

    /**
     * After the chance is split off, each event text is split on spaces: the first word selects
     * the action through Statics.getAction and the other words become its arguments. For example,
     * 'name 3 50' gives the action found for 'name', args ['3'] and chance 50.0.
     */
    public List<Tuple<IBloodmoonAction, Double>> getConvertedActions(){

        List<Tuple<String,Double>> actions = convertList(events);
        List<Tuple<IBloodmoonAction,Double>> actionList = new ArrayList<>();

        for(Tuple<String,Double> tuple : actions){

            String[] splitString = tuple.getFirst().split(" ");
            String[] args = Arrays.copyOfRange(splitString, 1, splitString.length);
            IBloodmoonAction action = Statics.getAction(splitString[0]);
            action.setArgs(args);
            actionList.add(new Tuple<>(action, tuple.getSecond()));

        }

        return actionList;

    }

    public List<Tuple<String,Double>> getConvertedCommands(){
        return convertList(commands);
    }

    /**
     * For 'say hello 25' the leading words are joined back into 'say hello' with chance 25.0. An
     * entry whose last word is not a number, such as 'say hello', is silently dropped, so the
     * result can be shorter than the input.
     */
    private List<Tuple<String,Double>> convertList(List<String> list){

        List<Tuple<String,Double>> tuples = new ArrayList<>();

        for(String str : list){

            String[] splitString = str.split(" ");
            StringBuilder sb = new StringBuilder();

            //All elements but the last form the text, the last one is the chance
            for(int i = 0; i < splitString.length - 1; i++){
                sb.append(splitString[i]).append(" ");
            }

            try {

                Double chance = Double.parseDouble(splitString[splitString.length - 1]);
                tuples.add(new Tuple<>(sb.toString().trim(), chance));

            }
            catch (Exception ignored){
                //ignored
            }
        }

        return tuples;
    }

}
