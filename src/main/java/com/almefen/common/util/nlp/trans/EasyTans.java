/*
 * Tags each character of a string using the maps saved by EASYStateTranseModelbuider. A tag's
 * score is its fraction for the character times its transition fraction from the previous tag.
 * getState picks tags greedily, while getStateAStar runs a best-first search over partial paths
 * with pruning. Both methods print their results instead of returning them. The maps need their
 * fractions filled by buildPercent, or else every score is zero.
 */
package com.almefen.common.util.nlp.trans;

import com.almefen.common.util.nlp.util.ObjUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class EasyTans {

	private HashMap<String, StateTextObj> mEasyMode;
	private HashMap<String, StateTanseType> mEasyTypeModel;

	public static void main(String[] args) {
		EasyTans mEasyTans;
		String s = "工信处女干事每月经过下属科室都要亲口交代24口交换机的";
		try {
			HashMap<String, StateTextObj> model = (HashMap<String, StateTextObj>) ObjUtil.loadFrom("models/easy_transform_model");
			HashMap<String, StateTanseType> typemodel = (HashMap<String, StateTanseType>) ObjUtil.loadFrom("models/easy_transform_type_model");
			mEasyTans = new EasyTans(model, typemodel);
			mEasyTans.getStateAStar(s);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public EasyTans(HashMap<String, StateTextObj> easyMode, HashMap<String, StateTanseType> easyTypeModel) {
		mEasyMode = easyMode;
		mEasyTypeModel = easyTypeModel;
	}

	/**
	 * Greedy decoding: each character takes the tag with the highest product, and that tag becomes
	 * the previous tag for the next character. Unknown characters are skipped, leaving types[i]
	 * null and the previous tag unchanged.
	 */
	public void getState(String from) {
		String[] content = from.split("|");
		String[] types = new String[content.length];
		String lastType = EastTypes.START;
		for (int i = 0; i < content.length; i++) {
			System.out.println(content[i]);
			StateTextObj currentObj = mEasyMode.get(content[i]);
			if (currentObj == null) {
				System.out.println("  currentObj null");
				continue;
			}
			// If every product is zero, the character is tagged START, and START is used as the
			// previous tag for the next character.
			String maxType = EastTypes.START;
			double maxValue = 0.0;
			if (currentObj.getTypesPercent() == null) {
				System.out.println("null");
				continue;
			}
			for (Map.Entry<String, Double> e : currentObj.getTypesPercent().entrySet()) {
				double value = e.getValue() * mEasyTypeModel.get(lastType).getTransPercent(e.getKey());
				System.out.println(e.getKey());
				System.out.println(e.getValue());
				System.out.println(mEasyTypeModel.get(lastType).getTransPercent(e.getKey()));
				System.out.println(value);
				if (value > maxValue) {
					maxValue = value;
					maxType = e.getKey();
				}
			}
			System.out.println(maxType);
			types[i] = maxType;
			lastType = maxType;
		}
		for (int i = 0; i < content.length; i++) {
			System.out.println(content[i] + " " + types[i]);
		}
	}

	/**
	 * Keeps a list of partial paths (Node). Each round takes the highest-scoring node and finishes
	 * if it covers the last character. Otherwise it drops nodes lagging behind, then expands the
	 * best node with one child per tag of the next character. Scores only shrink as a path grows,
	 * because each factor is at most 1, so a finished best node beats any extension of the nodes
	 * left.
	 */
	public void getStateAStar(String from) {
		String[] content = from.split("|");
		ArrayList<Node> nodes = new ArrayList<Node>();
		Node startNode = new Node();
		startNode.type = EastTypes.START;
		startNode.pos = -1;
		nodes.add(startNode);
		ArrayList<Node> removeNodes = new ArrayList<Node>();
		// The lag limit is max(length/6, 2) with integer division: 30 characters give 5, and 10
		// characters give 2.
		int removeSize = content.length/6>2?content.length/6:2;
		while (true) {
			Node bigPercentnode = null;
			for(Node node : nodes){
				// The first node in the list starts as the best, so on ties the earliest node
				// wins.
				if(bigPercentnode == null){
					bigPercentnode = node;
					continue;
				}
				if(node.percent > bigPercentnode.percent){
					bigPercentnode = node;
				}
			}
			System.out.println(content.length + "  "+(bigPercentnode.pos+1)+" "+bigPercentnode.percent);
			// pos is the index of the last character this node covers, and START's -1 means
			// nothing has been covered yet.
			if(bigPercentnode.pos>=content.length-1){
				while(bigPercentnode!=null){
					// The chain is printed from the last character back to START, whose word is
					// null.
					System.out.println(bigPercentnode.type+" "+bigPercentnode.word);
					bigPercentnode = bigPercentnode.before;
				}
				return;
			}
			removeNodes.clear();
			// drop candidates that fell too far behind the best one
			for(Node node : nodes){
				if(bigPercentnode.pos - node.pos>removeSize){
					System.out.println("remove one "+removeSize);
					removeNodes.add(node);
				}
			}
			System.out.println("remove "+removeNodes.size()+"  "+bigPercentnode.pos);
			for(Node rNode : removeNodes){
				nodes.remove(rNode);
			}
			removeNodes.clear();
			String text = content[bigPercentnode.pos + 1];
			System.out.println(text);
			if(mEasyMode.containsKey(text)){
				// The expanded node is removed so it cannot be picked again; its children keep a
				// reference to it through before.
				nodes.remove(bigPercentnode);
				for (Map.Entry<String, Double> e : mEasyMode.get(text).getTypesPercent().entrySet()) {
					Node n = new Node();
					n.word = text;
					n.before = bigPercentnode;
					// Example: a parent score of 0.5, a tag fraction of 0.6 for the character and
					// a transition fraction of 0.4 from the parent's tag give 0.12.
					n.percent = bigPercentnode.percent * e.getValue() * mEasyTypeModel.get(bigPercentnode.type).getTransPercent(e.getKey());
					n.type = e.getKey();
					n.pos = bigPercentnode.pos + 1;
					nodes.add(n);
				}
			}else{
				// An unknown character is stepped over in place, so the node keeps its score and
				// the character never appears in the printed chain.
				bigPercentnode.pos += 1;
				System.out.println("skip");
			}
		}
	}

	private class Node {
		private int pos = 0;
		private double percent = 1.0;
		private String type;
		private String word;
		private Node before;
	}

}
