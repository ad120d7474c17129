package com.zoho.whiteboardeditor.collaboration;

import com.google.protobuf.ByteString;
import com.google.protobuf.Message;
import com.googlecode.protobuf.format.JsonFormat;
import com.zoho.collaboration.CollaborationProtos.DocumentContentOperation.Component;
import com.zoho.collaboration.CollaborationProtos.DocumentContentOperation.Component.OperationType;
import com.zoho.collaboration.CollaborationProtos.DocumentContentOperation.Component.Value;
import com.zoho.shapes.AnimationDataProtos.AnimationData;
import com.zoho.shapes.ParagraphProtos.Paragraph;
import com.zoho.shapes.PortionPropsProtos.PortionProps;
import com.zoho.shapes.PortionProtos.Portion;
import com.zoho.shapes.TextBodyProtos.TextBody;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

class TextComposer {

    // A line break typed on its own splits its paragraph in two.
    private static Pattern lineSeparatorPattern = Pattern.compile("\n");

    public TextComposer() {}

    private static Component addPara(int fromIndex, Paragraph para) throws Exception {
        Component.Builder builder = Component.newBuilder();
        builder.setOpType(OperationType.INSERT);

        builder.setFields("textBody,paras,arr:" + fromIndex);

        Value.Builder valBuilder = Value.newBuilder();
        valBuilder.setValue(JsonFormat.printToString(para));

        builder.setValue(valBuilder.build());
        return builder.build();
    }

    private static Component addPortion(int paraId, int fromIndex, String json) throws Exception {
        Portion.Builder portionBuilder = Portion.newBuilder();
        JsonFormat.merge(json, portionBuilder);
        return addPortion(paraId, fromIndex, portionBuilder.build(), null, null);
    }

    private static List<Component> addPortions(int paraId, int portionFrom, int portionsSize, int fromIndex, List<Portion> portions) throws Exception {

        List<Component> components = new ArrayList<Component>();
        List<Portion> portionList = portions.subList(portionFrom, portionsSize);
        for (Portion portion : portionList) {
            if (portion != null) {
                if (portion.getType() == Portion.PortionType.LINEBREAK || portion.hasField() || ((portion.getT() != null) && (portion.getT().length() > 0))) {
                    Component component = TextComposer.addPortion(paraId, fromIndex++, portion, null, null);
                    components.add(component);
                }
            }
        }
        return components;
    }

    private static TextBody composeDelete(TextBody builder, Component.Text text, IHelpReadThemeFile propsHelper) throws Exception {
        TextData textData = TextConverter.convertToParaPortions(text, builder);
        TextData.CharData fromId = textData.from;
        TextData.CharData toId = textData.to;
        List<Component> components = new ArrayList<Component>();

        if (TextComposer.isEmptyObject(fromId) && TextComposer.isEmptyObject(toId)) {
            //delete empty para
            int index = builder.getParasList().size() - 1;
            boolean isEmptyPara = index > 0 && isEmptyPara(builder.getParas(index));
            if (isEmptyPara) {
                components.add(deletePara(index));
            }
        } else {
            int fromParaId = fromId.paraNum;
            int toParaId = toId.paraNum;
            if (fromParaId == toParaId && fromId.portionNum != -1) {
                //inside same para
                int startId = 0;
                Paragraph para = builder.getParas(fromParaId);
                List<Portion> portionsList = para.getPortionsList();
                Portion fromPortion = para.getPortions(fromId.portionNum);
                String fromPortionT = fromPortion.getT();
                int endId = -1;

                //inside same portion
                if (fromId.portionNum == toId.portionNum) {
                    if (fromPortion.getType() != Portion.PortionType.LINEBREAK && !fromPortion.hasField()) {
                        if (fromId.chNum == 0 && toId.chNum == fromPortionT.length() - 1 && portionsList.size() > 1) {
                            //delete portion
                            components.add(deletePortion(fromId.paraNum, fromId.portionNum));
                        } else {
                            //update portion
                            String updatDtPortionT;
                            if (fromId.chNum == 0) {
                                updatDtPortionT = fromPortionT.substring(toId.chNum + 1, fromPortionT.length());
                            } else if (toId.chNum == fromPortionT.length() - 1) {
                                updatDtPortionT = fromPortionT.substring(0, fromId.chNum);
                            } else {
                                updatDtPortionT = fromPortionT.substring(0, fromId.chNum) + fromPortionT.substring(toId.chNum + 1, fromPortionT.length());
                            }
                            components.add(updatePortion(fromId.paraNum, fromId.portionNum, updatDtPortionT));
                        }
                    } else {
                        //Delete LINEBREAK and FIELD
                        components.add(deletePortion(fromId.paraNum, fromId.portionNum));
                        if (portionsList.size() <= 1) {
                            PortionProps textPortionPartialProps = para.getPortions(0).getProps();
                            Portion.Builder textPortionBuilder = Portion.newBuilder();
                            textPortionBuilder.setProps(textPortionPartialProps);
                            components.add(addPortion(fromId.paraNum, 0, textPortionBuilder.build(), null, null));
                        }
                    }
                } else { //multiple portions selected
                    //update fromPortion
                    if (fromId.chNum > 0) {
                        String updatedPortionT = fromPortionT.substring(0, fromId.chNum);
                        components.add(updatePortion(fromId.paraNum, fromId.portionNum, updatedPortionT));
                        startId = fromId.portionNum;
                    } else {
                        startId = fromId.portionNum - 1;
                    }

                    para = builder.getParas(fromId.paraNum);
                    portionsList = para.getPortionsList();
                    Portion toPortion = portionsList.get(toId.portionNum);
                    String toPortionT = "";
                    int toPortionLength = -1;
                    boolean firstPortion = false;
                    endId = toId.portionNum;
                    if (toPortion.getType() == Portion.PortionType.LINEBREAK || toPortion.hasField()) {
                        if (startId < 0 && toId.portionNum == portionsList.size() - 1) {
                            //Set empty string if startId and endId are not available
                            components.add(updatePortion(fromId.paraNum, 0, ""));
                            firstPortion = true;
                            startId = 0;
                        }
                    } else {
                        //update toPortion
                        toPortionT = toPortion.getT();
                        toPortionLength = toPortionT.length();
                        if (toId.chNum == toPortionLength - 1) {
                            if (startId < 0 && toId.portionNum == portionsList.size() - 1) {
                                //set empty string if delete all portions
                                components.add(updatePortion(fromId.paraNum, 0, ""));
                                firstPortion = true;
                                startId = 0;
                            }
                        } else {
                            endId = toId.portionNum - 1;
                        }
                    }
                    //delete portions
                    components.addAll(deletePortions(fromId.paraNum, startId, endId));

                    if (!firstPortion) {
                        if (toId.chNum < toPortionLength - 1) {
                            String updatedT = toPortionT.substring(toId.chNum + 1, toPortionLength);
                            //Update into portion after delete operation
                            components.add(updatePortion(fromId.paraNum, startId + 1, updatedT));
                        }
                    }
                }
            } else {
                int startId = -1, endId = -1;
                //multiple paras selected
                //fromIndex is portion at start
                int fromPortionIndex = -1;
                if (fromId.portionNum == -1) {
                    if (--fromParaId != -1) {
                        Paragraph para = builder.getParas(fromParaId);
                        if (para != null && para.getPortionsList() != null && para.getPortionsList().size() != 0) {
                            fromPortionIndex = para.getPortionsList().size() - 1;
                        } else {
                            fromPortionIndex = 0;
                        }
                        int toParadIndex = toId.paraNum;
                        if (toParadIndex == -1)
                            toParadIndex = builder.getParasList().size() - 1;
                        boolean isEmptyPara1 = isEmptyPara(para);
                        boolean isEmptyPara2 = isEmptyPara(builder.getParas(toParadIndex));

                        if (isEmptyPara1 && !isEmptyPara2) {
                            //delete the empty portion
                            components.add(deletePortion(fromParaId, 0));
                            fromPortionIndex = -1;
                        }
                    }
                } else {
                    Paragraph para = builder.getParas(fromParaId);
                    String fromPortionT = para.getPortions(fromId.portionNum).getT();
                    int paraPortionListSize = builder.getParas(fromId.paraNum).getPortionsList().size();
                    if (fromId.chNum > 0) {
                        //update startId
                        String updatedPortionT = fromPortionT.substring(0, fromId.chNum);
                        components.add(updatePortion(fromId.paraNum, fromId.portionNum, updatedPortionT));
                        fromPortionIndex = fromId.portionNum;
                        startId = fromId.portionNum;
                        endId = paraPortionListSize - 1;
                        components.addAll(deletePortions(fromId.paraNum, startId, endId));
                    } else {
                        startId = fromId.portionNum - 1;
                        fromPortionIndex = startId;
                        if (fromId.portionNum == paraPortionListSize - 1) {
                            components.add(deletePortion(fromId.paraNum, fromId.portionNum));
                        } else {
                            endId = paraPortionListSize - 1;
                            components.addAll(deletePortions(fromId.paraNum, startId, endId));
                        }
                    }
                }
                if (toId.paraNum == -1) {
                    toId.paraNum = builder.getParasList().size() - 1;
                }
                //delete paras
                components.addAll(deleteParas(fromParaId, toId.paraNum));

                Paragraph toPara = builder.getParas(toId.paraNum);
                List<Portion> toParaPortionList = toPara.getPortionsList();
                Portion toParaToPortion = null;
                int portionListSize = toParaPortionList.size();
                int nextPortionFrom = 0;
                boolean didobj = false;
                if (toId.portionNum == -1) {
                    fromPortionIndex++;
                } else {
                    toParaToPortion = toParaPortionList.get(toId.portionNum);
                    boolean lineBreak = toParaToPortion.getType() == Portion.PortionType.LINEBREAK || toParaToPortion.hasField();
                    if (!lineBreak
                            && toId.chNum < toParaToPortion.getT().length() - 1) {
                        String f = toParaToPortion.getT().substring(toId.chNum + 1, toParaToPortion.getT().length());
                        components.add(addPortion(fromParaId, fromPortionIndex + 1, toParaToPortion, f, null));
                        fromPortionIndex += 2;
                        didobj = true;
                    } else {
                        fromPortionIndex++;
                    }
                    nextPortionFrom = toId.portionNum + 1;
                }

                //add portions
                List<Component> portionComponents = addPortions(fromParaId, nextPortionFrom, portionListSize, fromPortionIndex, toParaPortionList);
                components.addAll(portionComponents);

                if (portionComponents.size() == 0 && fromId.paraNum == 0
                        && fromId.portionNum == 0 && fromId.chNum == 0
                        && toId.paraNum == builder.getParasList().size() - 1
                        && ((toId.portionNum == -1 && toId.chNum == -1)
                        || ((toId.portionNum == toParaPortionList.size() - 1) && toParaToPortion != null && (toId.chNum == toParaToPortion.getT().length() - 1)))) {

                    Paragraph paragraph = builder.getParas(fromId.paraNum);
                    List<Portion> portionsList1 = paragraph.getPortionsList();

                    Portion.Builder portionsListbuilder = Portion.newBuilder();
                    if (portionsList1 != null && portionsList1.size() > 0) {
                        PortionProps textPortionPartialProps = paragraph.getPortions(0).getProps();
                        portionsListbuilder.setProps(textPortionPartialProps);
                    }
                    components.add(addPortion(0, 0, portionsListbuilder.build(), null, null));
                    TextBody build = (TextBody) Composer.compose(components, builder.toBuilder(), propsHelper);

                    return build;
                }

                if (portionComponents.size() == 0 && !didobj && fromId.portionNum == 0 && fromId.chNum <= 0) {
                    components.add(addPortion(fromParaId, 0, ""));
                } else if (portionComponents.size() == 0 && !didobj) {
                    Paragraph fromPara = builder.getParas(fromParaId);
                    int toID = toId.paraNum;
                    if (toID == -1)
                        toID = builder.getParasList().size() - 1;
                    boolean isEmptyPara1 = isEmptyPara(fromPara);
                    boolean isEmptyPara2 = isEmptyPara(builder.getParas(toID));
                    if (isEmptyPara1 && !isEmptyPara2) {
                        components.add(addPortion(fromParaId, 0, ""));
                    }
                }
            }
        }


        return (TextBody) Composer.compose(components, builder.toBuilder(), propsHelper);

    }

    private static TextBody composeInsert(TextBody builder, Component.Text text, IHelpReadThemeFile propsHelper) throws Exception {
        TextData.CharData fromId = TextConverter.convertToParaPortions(text, builder).from;
        List<Component> components = new ArrayList<Component>();
        String valString = getValue(text);
        boolean extendProps = text.getDoNotExtendProps();

        boolean paraApply = false;
        String txT = null;
        if (extendProps) {
            Map map = JSONUtil.toMap(valString);

            if (text.hasUt() && text.getUt() == Component.Text.UpdateType.PARA) {
                paraApply = true;
            } else {
                txT = (String) map.get("");
            }
        }

        Matcher matcher = lineSeparatorPattern.matcher(valString);
        boolean matchesLineBreak = matcher.matches();
        if (!matchesLineBreak && !extendProps) {
            //insert text
            boolean addNewPortion = false;
            if (fromId.chNum == -1) {
                if (isEmptyObject(fromId)) {
                    //append to the end of the last para
                    int lastParaIdx;
                    if (builder.getParasList() == null) {
                        lastParaIdx = -1;
                    } else {
                        lastParaIdx = builder.getParasList().size() - 1;
                    }
                    fromId.paraNum = lastParaIdx;
                    if (lastParaIdx != -1) {
                        List<Portion> lastParaPortions = builder.getParas(lastParaIdx).getPortionsList();
                        int lastPortionIdx;
                        if (lastParaPortions == null) {
                            lastPortionIdx = -1;
                        } else {
                            lastPortionIdx = lastParaPortions.size() - 1;
                        }
                        fromId.portionNum = lastPortionIdx;
                        if (lastPortionIdx == -1) {
                            fromId.portionNum = 0;
                            fromId.chNum = 0;
                        } else {
                            Portion lastPortion = lastParaPortions.get(lastPortionIdx);
                            if (lastPortion == null || lastPortion.getType() != Portion.PortionType.LINEBREAK
                                    && !lastPortion.hasField()) {
                                if (lastPortion != null) {
                                    String t = lastPortion.getT();
                                    fromId.chNum = (t == null ? "" : t).length();
                                }
                            } else {
                                //last portion is LINEBREAK or FIELD, add a new portion after it
                                fromId.portionNum++;
                                addNewPortion = true;
                            }
                        }
                    }
                } else {
                    List<Portion> fromParaPortions = builder.getParas(fromId.paraNum).getPortionsList();
                    if (fromId.portionNum == -1) {
                        //append to the end of the previous para
                        List<Portion> prevParaPortions = builder.getParas(--fromId.paraNum).getPortionsList();
                        Portion lastPortion = null;
                        if (prevParaPortions != null && prevParaPortions.size() > 0) {
                            lastPortion = prevParaPortions.get(prevParaPortions.size() - 1);
                        }
                        if (lastPortion == null || lastPortion.getType() != Portion.PortionType.LINEBREAK
                                && !lastPortion.hasField()) {
                            fromId.portionNum = prevParaPortions.size() - 1;
                            if (lastPortion != null && lastPortion.getT() != null) {
                                fromId.chNum = lastPortion.getT().length();
                            } else {
                                fromId.chNum = 0;
                            }
                        } else {
                            fromId.portionNum = prevParaPortions.size();
                            addNewPortion = true;
                        }
                    } else if (fromId.portionNum != 0) {
                        //append to the end of the previous portion
                        Portion prevPortion = fromParaPortions.get(fromId.portionNum - 1);
                        if (prevPortion != null && prevPortion.getType() != Portion.PortionType.LINEBREAK
                                && !prevPortion.hasField()) {
                            fromId.chNum = prevPortion.getT().length();
                            fromId.portionNum--;
                        } else {
                            addNewPortion = true;
                        }
                    } else {
                        addNewPortion = true;
                    }
                }
            }

            if (fromId.paraNum == -1) {
                //no paras, add a new para holding the text
                Paragraph.Builder paragraphNewBuilder = Paragraph.newBuilder();
                paragraphNewBuilder.addPortions(Portion.newBuilder().setT(valString).build());
                components.add(TextComposer.addPara(0, paragraphNewBuilder.build()));
                fromId.paraNum = 0;
            } else {
                Paragraph para = builder.getParas(fromId.paraNum);
                List<Portion> portionsList;
                if (para != null) {
                    portionsList = para.getPortionsList();
                } else {
                    portionsList = null;
                }
                if (portionsList != null && portionsList.size() != 0) {
                    if (addNewPortion) {
                        Portion.Builder portionBuilder = Portion.newBuilder();
                        int prevPortionId = (fromId.portionNum <= 0 ? 1 : fromId.portionNum) - 1;
                        PortionProps buildedPortionProps = copyPortionPropsFromPrevious(para.getPortions(prevPortionId), false, false);
                        portionBuilder.setT(valString);
                        if (buildedPortionProps != null)
                            portionBuilder.setProps(buildedPortionProps);
                        components.add(addPortion(fromId.paraNum, fromId.portionNum, portionBuilder.build(), null, null));
                    } else if (fromId.portionNum > 0 && fromId.chNum == 0) {
                        Portion prevPortion = portionsList.get(fromId.portionNum - 1);
                        if (prevPortion.getType() != Portion.PortionType.LINEBREAK && !prevPortion.hasField()) {
                            //append text to the previous portion
                            String updatedPortionT = prevPortion.getT() + valString;
                            components.add(updatePortion(fromId.paraNum, fromId.portionNum - 1, updatedPortionT));
                        } else {
                            boolean hasFromPortion = fromId.portionNum < portionsList.size();
                            boolean typedPortion = false;
                            Portion fromPortion = null;
                            if (hasFromPortion) {
                                fromPortion = portionsList.get(fromId.portionNum);
                                typedPortion = fromPortion.hasType();
                            }
                            if (hasFromPortion && !typedPortion) {
                                //prepend text to the current portion
                                String updatedPortionT = valString + fromPortion.getT();
                                components.add(updatePortion(fromId.paraNum, fromId.portionNum, updatedPortionT));
                            } else {
                                Portion portion = portionsList.get(fromId.portionNum);
                                components.add(addPortion(fromId.paraNum, fromId.portionNum, portion, valString, null));
                            }
                        }
                    } else {
                        //insert text inside the portion
                        String t = portionsList.get(fromId.portionNum).getT();
                        String updatedPortionT = t != null
                                ? t.substring(0, fromId.chNum) + valString
                                + (fromId.chNum < t.length() ? t.substring(fromId.chNum, t.length()) : "") : valString;
                        components.add(updatePortion(fromId.paraNum, fromId.portionNum, updatedPortionT));
                    }
                } else {
                    components.add(addPortion(fromId.paraNum, 0, "" + valString + "\"}"));
                }
            }
        } else if (!valString.equals("") && (!extendProps || paraApply)) {
            if (fromId.portionNum == -1 && fromId.chNum == -1) {
                List<Paragraph> paraList = builder.getParasList();
                int nextParaStrIdx = 0;
                if (fromId.paraNum == -1) {
                    if (paraList != null && paraList.size() != 0) {
                        nextParaStrIdx = paraList.size() - 1;
                    } else {
                        nextParaStrIdx = 0;
                    }
                } else {
                    if (fromId.paraNum != 0) {
                        nextParaStrIdx = fromId.paraNum - 1;
                    } else {
                        nextParaStrIdx = fromId.paraNum;
                    }
                }
                Paragraph paragraph = builder.getParas(nextParaStrIdx);
                Paragraph.Builder paragraphNewBuilder = Paragraph.newBuilder();
                if (extendProps) {
                    JsonFormat.merge(valString, paragraphNewBuilder);
                } else {
                    paragraphNewBuilder.mergeFrom(paragraph);
                    paragraphNewBuilder.clearPortions();
                }

                List<Portion> portionsList = paragraph.getPortionsList();
                if (portionsList != null && portionsList.size() > 0) {
                    Portion.Builder portionsListbuilder = Portion.newBuilder();
                    PortionProps propsBuilder = copyPortionPropsFromPrevious(portionsList.get(portionsList.size() - 1), true, true);
                    if (propsBuilder != null)
                        portionsListbuilder.setProps(propsBuilder);
                    paragraphNewBuilder.addPortions(portionsListbuilder.build());
                }

                updateAnimationIdsInParas(paragraphNewBuilder, text);
                components.add(TextComposer.addPara(nextParaStrIdx + 1, paragraphNewBuilder.build()));

            } else {
                Paragraph para = builder.getParas(fromId.paraNum);
                Portion fromPortion = para.getPortions(fromId.portionNum);
                Paragraph.Builder paragraphNewBuilder = Paragraph.newBuilder();
                boolean loop = true;
                boolean assignFrom = false;
                int assignFromTo = 0;
                if (extendProps) {
                    JsonFormat.merge(valString, paragraphNewBuilder);
                } else {
                    paragraphNewBuilder.mergeFrom(para);
                    paragraphNewBuilder.clearPortions();
                }
                if (fromPortion.getType() == Portion.PortionType.LINEBREAK || fromPortion.hasField()) {
                    loop = false;
                    assignFrom = true;
                    assignFromTo = fromId.portionNum - 1;
                }
                if (loop) {
                    String fromPortionT = fromPortion.getT();
                    String updatedPortionT = fromPortionT.substring(0, fromId.chNum);
                    assignFromTo = fromId.portionNum;
                    if (updatedPortionT == null || updatedPortionT.length() == 0) {
                        assignFrom = true;
                        assignFromTo = fromId.portionNum - 1;
                    } else {
                        components.add(updatePortion(fromId.paraNum, fromId.portionNum, updatedPortionT));
                        updatedPortionT = fromPortionT.substring(fromId.chNum, fromPortionT.length());
                        if (!updatedPortionT.equals("")) {
                            Portion.Builder portionBuilder = Portion.newBuilder();
                            portionBuilder.mergeFrom(fromPortion);
                            portionBuilder.setT(updatedPortionT);
                            PortionProps buildedPortionPropsAfter = copyPortionPropsFromPrevious(fromPortion, true, true);
                            if (buildedPortionPropsAfter != null)
                                portionBuilder.setProps(buildedPortionPropsAfter);
                            paragraphNewBuilder.addPortions(portionBuilder.build());
                        }
                    }
                }
                List<Portion> portionsList = para.getPortionsList();
                int portionsListSize = portionsList.size();
                int index = portionsListSize - 1;
                if (index > assignFromTo) {
                    if (assignFromTo != -1) {
                        components.addAll(deletePortions(fromId.paraNum, assignFromTo, index));
                    } else {
                        //delete portions and add an empty portion
                        components.addAll(deletePortions(fromId.paraNum, assignFromTo, index));
                        Portion.Builder portionBuilder = Portion.newBuilder();
                        PortionProps buildedPortionProps = copyPortionPropsFromPrevious(para.getPortions(0), true, true);
                        if (buildedPortionProps != null)
                            portionBuilder.setProps(buildedPortionProps);
                        components.add(addPortion(fromId.paraNum, 0, portionBuilder.build(), null, null));
                    }
                    if (assignFrom) {
                        Portion.Builder portionBuilder = Portion.newBuilder();
                        assignFromTo++;
                        Portion portion = para.getPortions(assignFromTo);
                        portionBuilder.mergeFrom(portion);
                        PortionProps buildedPortionProps = copyPortionPropsFromPrevious(portion, true, true);
                        if (buildedPortionProps != null)
                            portionBuilder.setProps(buildedPortionProps);
                        paragraphNewBuilder.addPortions(portionBuilder.build());
                    }
                    List<Portion> portionsListAfter = para.getPortionsList();
                    paragraphNewBuilder.addAllPortions(portionsListAfter.subList(assignFromTo + 1, portionsListSize));
                }
                updateAnimationIdsInParas(paragraphNewBuilder, text);
                components.add(TextComposer.addPara(fromId.paraNum + 1, paragraphNewBuilder.build()));
            }
        } else {
            Portion.Builder portionBuilder = Portion.newBuilder();
            if (extendProps) {
                JsonFormat.merge(valString, portionBuilder);
                if (txT.equals("")) {
                    portionBuilder.clearT();
                    portionBuilder.setType(Portion.PortionType.LINEBREAK);
                }
            } else {
                portionBuilder.setType(Portion.PortionType.LINEBREAK);
            }

            boolean emptyObj = isEmptyObject(fromId);
            if (fromId.paraNum == -1)
                fromId.paraNum = builder.getParasList().size() - 1;
            List<Portion> fromParaPortions = builder.getParas(fromId.paraNum).getPortionsList();

            if (fromId.portionNum == -1) {
                if (!emptyObj) {
                    fromParaPortions = builder.getParas(--fromId.paraNum).getPortionsList();
                }
                fromId.portionNum = fromParaPortions.size() - 1;
            }

            if (fromId.chNum == -1) {
                //insert portion
                boolean empty = fromParaPortions != null && fromParaPortions.size() == 1
                        && fromParaPortions.get(0).getT() != null
                        && fromParaPortions.get(0).getT().length() == 0
                        && fromParaPortions.get(0).getType() != Portion.PortionType.LINEBREAK && !fromParaPortions.get(0).hasField();
                if (empty) {
                    //remove empty portion and add
                    components.add(deletePortion(fromId.paraNum, 0));
                    components.add(addPortion(fromId.paraNum, 0, portionBuilder.build(), null, null));
                } else {
                    //Add LINEBREAK portion
                    int portionId = fromId.portionNum;
                    if (portionId == fromParaPortions.size() - 1) {
                        portionId++;
                    }

                    if (portionId > 0 && !extendProps) {
                        Paragraph para = builder.getParas(fromId.paraNum);
                        PortionProps buildedPortionProps = copyPortionPropsFromPrevious(para.getPortions(portionId - 1), false, true);
                        if (buildedPortionProps != null)
                            portionBuilder.setProps(buildedPortionProps);
                    }
                    components.add(addPortion(fromId.paraNum, portionId, portionBuilder.build(), null, null));
                }
            } else {
                Paragraph para = builder.getParas(fromId.paraNum);
                Portion fromPortion = para.getPortions(fromId.portionNum);
                String fromPortionT = fromPortion.getT();
                if (fromId.chNum > 0 && fromId.chNum < fromPortionT.length()) {
                    //update fromPortionT
                    String updatedPortionT = fromPortionT.substring(0, fromId.chNum);
                    components.add(updatePortion(fromId.paraNum, fromId.portionNum, updatedPortionT));

                    if (!extendProps) {
                        PortionProps buildedPortionProps = copyPortionPropsFromPrevious(fromPortion, false, true);
                        if (buildedPortionProps != null)
                            portionBuilder.setProps(buildedPortionProps);
                    }
                    components.add(addPortion(fromId.paraNum, fromId.portionNum + 1, portionBuilder.build(), null, null));

                    //Add fromPortionT
                    String portionTAfter = fromPortionT.substring(fromId.chNum, fromPortionT.length());
                    components.add(addPortion(fromId.paraNum, fromId.portionNum + 2, fromPortion, portionTAfter, null));

                } else if (fromId.chNum == 0) {
                    //remove an empty text portion
                    Portion portion = builder.getParas(fromId.paraNum).getPortions(fromId.portionNum);
                    String t = portion.getT();
                    if ((t == null || t.length() == 0)
                            && (portion.getType() != Portion.PortionType.LINEBREAK && !portion.hasField())) {
                        components.add(deletePortion(fromId.paraNum, fromId.portionNum));
                    }

                    //insert at the beginning of a portion
                    if (!extendProps) {
                        int index = fromId.portionNum - 1;
                        int fPortionId = index <= 0 ? 0 : index;
                        PortionProps buildedPortionProps = copyPortionPropsFromPrevious(builder.getParas(fromId.paraNum).getPortions(fPortionId), false, true);
                        if (buildedPortionProps != null)
                            portionBuilder.setProps(buildedPortionProps);
                    }
                    components.add(addPortion(fromId.paraNum, fromId.portionNum, portionBuilder.build(), null, null));

                } else {
                    //last Character present in a portion
                    if (!extendProps) {
                        PortionProps bb = copyPortionPropsFromPrevious(fromPortion, false, true);
                        if (bb != null)
                            portionBuilder.setProps(bb);
                    }
                    components.add(addPortion(fromId.paraNum, fromId.portionNum + 1, portionBuilder.build(), null, null));
                }
            }
        }
        return (TextBody) Composer.compose(components, builder.toBuilder(), propsHelper);
    }

    public static Message composeText(Message.Builder builder, Component component, IHelpReadThemeFile propsHelper) throws Exception {
        List<Component.Text> textList = component.getTextList();

        TextBody build = (TextBody) builder.buildPartial();
        for (Component.Text text : textList) {
            Component.OperationType at = text.getAt();
            switch (at) {
                case UPDATE:
                    build = composeUpdate(build, text, propsHelper);
                    break;
                case INSERT:
                    build = composeInsert(build, text, propsHelper);
                    break;
                case DELETE:
                    build = composeDelete(build, text, propsHelper);
                    break;
                default:
                    break;
            }
        }
        return build;
    }

    private static TextBody composeUpdate(TextBody builder, Component.Text text, IHelpReadThemeFile propsHelper) throws Exception {
        TextData textData = TextConverter.convertToParaPortions(text, builder);
        TextData.CharData fromId = textData.from;
        TextData.CharData toId = textData.to;
        List<Component> components = new ArrayList<Component>();

        if (text.getUt() == Component.Text.UpdateType.PARA) {
            if (fromId.portionNum == -1 && fromId.chNum == -1) {
                List<Component> aninComponents = null;

                if (isEmptyObject(fromId)) {
                    fromId.paraNum = builder.getParasList().size() - 1;
                }

                ByteString bytes = getValueBytes(text);
                if (bytes != null && !bytes.isEmpty()) {
                    Paragraph.Builder paraBuilder = Paragraph.newBuilder();
                    paraBuilder.mergeFrom(bytes);
                    List<AnimationData> paraAnimauions = paraBuilder.getAnimationDatasList();
                    aninComponents = updateParaAnimationDatasBytes(fromId.paraNum, paraAnimauions, builder);
                } else {
                    String animationVal = getValue(text);
                    JSONArray animationArray = new JSONObject(animationVal).optJSONArray("animationDatas");
                    if (animationArray != null) {
                        aninComponents = updateParaAnimationDatas(fromId.paraNum, animationArray, builder);
                    }
                }

                if (aninComponents != null) {
                    components.addAll(aninComponents);
                } else {
                    components.add(updateParaStyle(fromId.paraNum, text.getValue()));
                }
            }
        } else {

            int fromParaId = fromId.paraNum;
            int toParaId = toId.paraNum;
            if (isEmptyObject(toId)) {
                toId.paraNum = builder.getParasList().size() - 1;
                toId.portionNum = builder.getParas(toId.paraNum).getPortionsList().size() - 1;
                Portion tPortion = builder.getParas(toId.paraNum).getPortions(toId.portionNum);
                toId.chNum = tPortion.getType() != Portion.PortionType.LINEBREAK && !tPortion.hasField() ? tPortion.getT().length() : 0;
            }
            if (isEmptyObject(fromId)) {
                fromId.paraNum = builder.getParasList().size() - 1;
                fromId.portionNum = builder.getParas(fromId.paraNum).getPortionsList().size() - 1;
                Portion tPortion = builder.getParas(fromId.paraNum).getPortions(fromId.portionNum);
                fromId.chNum = tPortion.getType() != Portion.PortionType.LINEBREAK && !tPortion.hasField() ? tPortion.getT().length() : 0;
            }
            if (fromId.portionNum == -1) {
                fromId.portionNum = 0;
                fromId.chNum = 0;
            }
            if (toId.portionNum == -1) {
                toId.portionNum = builder.getParas(--toId.paraNum).getPortionsList().size() - 1;
                Portion tPortion = builder.getParas(toId.paraNum).getPortions(toId.portionNum);
                toId.chNum = tPortion.getType() != Portion.PortionType.LINEBREAK && !tPortion.hasField() ? tPortion.getT().length() : 0;
            }

            if (fromId.paraNum == toId.paraNum && fromId.portionNum == toId.portionNum) {
                //single portion
                Portion fromPortion = builder.getParas(fromId.paraNum).getPortions(fromId.portionNum);
                String fromPortionT = "";
                if (fromPortion.getType() != Portion.PortionType.LINEBREAK && !fromPortion.hasField()) {
                    fromPortionT = fromPortion.getT();
                }
                if (fromId.chNum <= 0 && toId.chNum >= fromPortionT.length() - 1) {
                    //if full portion is selected
                    components.add(updatePortion(fromId.paraNum, fromId.portionNum, text.getValue()));
                } else if (fromId.chNum == 0) {
                    //if chadId is zero
                    int portionId = fromId.portionNum;
                    String newPortionT = fromPortionT.substring(fromId.chNum, toId.chNum + 1);
                    String oldPortionT = fromPortionT.substring(toId.chNum + 1);
                    components.add(addPortion(fromId.paraNum, portionId, fromPortion, newPortionT, text));
                    portionId++;
                    components.add(updatePortion(fromId.paraNum, portionId, oldPortionT));
                } else if (toId.chNum >= fromPortionT.length() - 1) {
                    //if chend is last character
                    String newPortionT = fromPortionT.substring(0, fromId.chNum);
                    components.add(updatePortion(fromId.paraNum, fromId.portionNum, newPortionT));
                    String oldPortionT = fromPortionT.substring(fromId.chNum, fromPortionT.length());
                    int portionId = fromId.portionNum + 1;
                    components.add(addPortion(fromId.paraNum, portionId, fromPortion, oldPortionT, text));
                } else {
                    //selection between portion characters
                    String newPortionT = fromPortionT.substring(0, fromId.chNum);
                    String oldPortionT = fromPortionT.substring(toId.chNum + 1, fromPortionT.length());
                    components.add(updatePortion(fromId.paraNum, fromId.portionNum, newPortionT));

                    newPortionT = fromPortionT.substring(fromId.chNum, toId.chNum + 1);
                    components.add(addPortion(fromId.paraNum, fromId.portionNum + 1, fromPortion, newPortionT, text));
                    components.add(addPortion(fromId.paraNum, fromId.portionNum + 2, fromPortion, oldPortionT, null));
                }
            } else { //Multiple portions
                int portionId = 0;
                for (int i = fromId.paraNum; i <= toId.paraNum; i++) {
                    List<Portion> portions = builder.getParas(i).getPortionsList();
                    portionId = 0;
                    int start = (i == fromId.paraNum) ? fromId.portionNum : 0;
                    int end = (i == toId.paraNum) ? toId.portionNum : portions.size() - 1;
                    portionId = start - 1;
                    for (int j = start; j <= end; j++) {
                        Portion portion = portions.get(j);
                        boolean lineBreak = portion.getType() == Portion.PortionType.LINEBREAK || portion.hasField();
                        if (lineBreak) {
                            ++portionId;
                            components.add(updatePortion(i, portionId, text.getValue()));
                        } else {
                            String portionT = portion.getT();
                            if (i == fromId.paraNum && j == fromId.portionNum && fromId.chNum > 0) {
                                //update portion
                                components.add(updatePortion(i, j, portionT.substring(0, fromId.chNum)));

                                //add portion
                                String newPortiont = portionT.substring(fromId.chNum, portionT.length());
                                components.add(addPortion(i, j + 1, portion, newPortiont, text));
                                portionId = j + 1;
                            } else if (i == toId.paraNum && j == toId.portionNum && toId.chNum < portionT.length() - 1) {
                                //add portion
                                components.add(addPortion(i, portionId + 1, portion, portionT.substring(0, toId.chNum + 1), text));

                                //update portion
                                String newPortiont = portionT.substring(toId.chNum + 1, portionT.length());
                                components.add(updatePortion(i, portionId + 2, newPortiont));
                                portionId = portionId + 1;
                            } else {
                                ++portionId;
                                components.add(updatePortion(i, portionId, text.getValue()));
                            }
                        }
                    }
                }
            }
        }
        return (TextBody) Composer.compose(components, builder.toBuilder(), propsHelper);
    }

    private static PortionProps copyPortionPropsFromPrevious(Portion fromPortion, boolean propSplit, boolean isPortionReplica) {
        PortionProps fromPortionProps = null;
        if (fromPortion.hasProps()) {
            PortionProps.Builder portionPropsBuilder = PortionProps.newBuilder(fromPortion.getProps());
            if (portionPropsBuilder.hasClick()) {
                portionPropsBuilder.clearClick();
            }
            if (portionPropsBuilder.hasHover()) {
                portionPropsBuilder.clearHover();
            }
            if(isPortionReplica && portionPropsBuilder.hasBaseline()) {
                portionPropsBuilder.clearBaseline();
            }
            fromPortionProps = portionPropsBuilder.build();
        }
        return fromPortionProps;
    }

    private static Component deletePara(int paraIndex) throws Exception {
        Component.Builder builder = Component.newBuilder();
        builder.setOpType(Component.OperationType.DELETE);
        builder.setFields("textBody,paras,arr:" + paraIndex);
        return builder.build();
    }

    private static List<Component> deleteParas(int fromIndex, int toIndex) throws Exception {
        List<Component> components = new ArrayList<Component>();
        while (toIndex > fromIndex) {
            components.add(deletePara(toIndex));
            toIndex--;
        }
        return components;
    }

    private static Component deletePortion(int paraId, int portionIndex) throws Exception {
        Component.Builder builder = Component.newBuilder();
        builder.setOpType(Component.OperationType.DELETE);
        builder.setFields("textBody,paras,arr:" + paraId + ",portions,arr:" + portionIndex);
        return builder.build();
    }

    private static List<Component> deletePortions(int paraId, int fromIndex, int toIndex) throws Exception {
        List<Component> components = new ArrayList<Component>();
        while (toIndex > fromIndex) {
            components.add(deletePortion(paraId, toIndex));
            toIndex--;
        }
        return components;
    }

    private static String getValue(Component.Text text) throws Exception {
        return text.getValue().getValue();
    }

    private static ByteString getValueBytes(Component.Text text) throws Exception {
        Value value = text.getValue();
        if (!value.hasInBytes()) {
            return null;
        }
        return value.getInBytes().getValue();
    }

    private static boolean isEmptyObject(TextData.CharData charData) {
        boolean isEmptyParaId = charData.paraNum == -1;
        boolean isEmptyPortionId = charData.portionNum == -1;
        boolean isEmptyChadId = charData.chNum == -1;

        return (isEmptyParaId && isEmptyPortionId && isEmptyChadId);
    }

    private static boolean isEmptyPara(Paragraph para) throws Exception {
        boolean emptyPara = true;
        if (para != null && para.getPortionsList() != null && para.getPortionsList().size() != 0) {
            if (para.getPortionsList().size() > 1) {
                emptyPara = false;
            } else if ((para.getPortions(0).getT() != null && para.getPortions(0).getT().length() != 0)
                    || para.getPortions(0).hasField()
                    || para.getPortions(0).getType() == Portion.PortionType.LINEBREAK) {
                emptyPara = false;
            }
        }
        return emptyPara;
    }

    private static void updateAnimationIdsInParas(Paragraph.Builder paragraphBuilder, Component.Text text) {
        Iterator<String> animationIds = text.getValue().getIdsList().iterator();
        List<AnimationData> usedByAnimations = paragraphBuilder.getAnimationDatasList();
        if (usedByAnimations.size() > 0) {
            // entries without an id are removed; later ones shift down to this index
            int usedIDsIndex = 0;
            AnimationData.Builder animationDataBuilder;
            for (int j = 0, size = usedByAnimations.size(); j < size; j++) {
                if (animationIds.hasNext()) {
                    animationDataBuilder = usedByAnimations.get(j).toBuilder();
                    animationDataBuilder.setId(animationIds.next());
                    paragraphBuilder.setAnimationDatas(j, animationDataBuilder);
                    usedIDsIndex++;
                } else {
                    paragraphBuilder.removeAnimationDatas(usedIDsIndex);
                }
            }
        }
        paragraphBuilder.clearAnimData();
    }

    private static List<Component> updateParaAnimationDatas(int paraId, JSONArray animationDatas, TextBody builder) throws Exception {
        List<AnimationData> oldAnimationDatasList = builder.getParas(paraId).getAnimationDatasList();
        int oldAnimationsSize = oldAnimationDatasList.size();
        List<Component> components = new ArrayList<Component>();
        for (int j = oldAnimationsSize - 1; j > -1; j--) {
            Component.Builder builder2 = Component.newBuilder();
            builder2.setOpType(Component.OperationType.DELETE);
            builder2.setFields("textBody,paras,arr:" + paraId + ",animationDatas,arr:" + j);
            components.add(builder2.build());
        }
        for (int j = 0; j < animationDatas.length(); j++) {
            String animationDataString = animationDatas.get(j).toString();
            Component.Builder builder2 = Component.newBuilder();
            builder2.setOpType(Component.OperationType.INSERT);
            builder2.setFields("textBody,paras,arr:" + paraId + ",animationDatas,arr:" + j);

            Value.Builder valBuilder = Value.newBuilder();
            valBuilder.setValue(animationDataString);
            builder2.setValue(valBuilder.build());

            components.add(builder2.build());
        }
        return components;
    }

    private static List<Component> updateParaAnimationDatasBytes(int paraId, List<AnimationData> animationDatas, TextBody builder) throws Exception {
        List<AnimationData> oldAnimationDatasList = builder.getParas(paraId).getAnimationDatasList();
        int oldAnimationsSize = oldAnimationDatasList.size();
        List<Component> components = new ArrayList<Component>();
        for (int j = oldAnimationsSize - 1; j > -1; j--) {
            Component.Builder builder2 = Component.newBuilder();
            builder2.setOpType(Component.OperationType.DELETE);
            builder2.setFields("textBody,paras,arr:" + paraId + ",animationDatas,arr:" + j);
            components.add(builder2.build());
        }
        for (int j = 0; j < animationDatas.size(); j++) {
            Component.Builder builder2 = Component.newBuilder();
            builder2.setOpType(Component.OperationType.INSERT);
            builder2.setFields("textBody,paras,arr:" + paraId + ",animationDatas,arr:" + j);
            Value.Builder valueBuilder = Value.newBuilder();
            valueBuilder.setValue(JsonFormat.printToString(animationDatas.get(j)));
            valueBuilder.getInBytesBuilder().setValue(animationDatas.get(j).toByteString());

            builder2.setValue(valueBuilder.build());
            components.add(builder2.build());
        }
        return components;
    }

    private static Component updateParaStyle(int paraId, Object value) throws Exception {
        Component.Builder builder = Component.newBuilder();
        builder.setOpType(Component.OperationType.UPDATE);
        Value.Builder valBuilder = Value.newBuilder();
        builder.setFields("textBody,paras,arr:" + paraId + ",style");
        valBuilder.mergeFrom((Value) value);
        builder.setValue(valBuilder.build());
        return builder.build();
    }

    private static Component updatePortion(int paraId, int portionIndex, Object value) throws Exception {
        Component.Builder builder = Component.newBuilder();
        builder.setOpType(Component.OperationType.UPDATE);
        Value.Builder valBuilder = Value.newBuilder();
        if (value instanceof String) {
            // The text is the portion's t (a path ending at the portion would replace it with an empty one).
            builder.setFields("textBody,paras,arr:" + paraId + ",portions,arr:" + portionIndex + ",t");
            valBuilder.setValue((String) value);
        } else {
            builder.setFields("textBody,paras,arr:" + paraId + ",portions,arr:" + portionIndex + ",props");
            valBuilder.mergeFrom((Value) value);
        }
        builder.setValue(valBuilder.build());
        return builder.build();
    }

    private static Component addPortion(int paraId, int fromIndex, Portion portion, String newT, Component.Text it) throws Exception {
        Portion.Builder portionBuilder = Portion.newBuilder();
        portionBuilder.mergeFrom(portion);
        if (newT != null) {
            portionBuilder.setT(newT);
        }

        if (it != null) {
            PortionProps.Builder builder = PortionProps.newBuilder();
            boolean r = it.getValue().getReplace();
            if (!r) {
                builder.mergeFrom(portion.getProps());
            }
            String value = getValue(it);
            ByteString bytes = getValueBytes(it);
            if (bytes != null) {
                builder.mergeFrom(bytes);
            } else {
                JsonFormat.merge(value, builder);
            }
            PortionProps.Builder fillBuilder = PortionProps.newBuilder();
            if (bytes != null) {
                fillBuilder.mergeFrom(bytes);
            } else {
                JsonFormat.merge(value, fillBuilder);
            }
            if (fillBuilder.hasFill()) {
                builder.setFill(fillBuilder.getFill());
            }
            portionBuilder.setProps(builder.build());
        }
        Portion portion2 = portionBuilder.build();

        Component.Builder builder = Component.newBuilder();
        builder.setOpType(Component.OperationType.INSERT);
        builder.setFields("textBody,paras,arr:" + paraId + ",portions,arr:" + fromIndex);
        Value.Builder valBuilder = Value.newBuilder();
        valBuilder.setValue(JsonFormat.printToString(portion2));
        builder.setValue(valBuilder.build());
        return builder.build();
    }
}
